/*
 * Carries a call message between Android components by implementing Parcelable at all three
 * levels. MsgCall holds category, channel and content; content holds op and body; and the body
 * holds the peer profile and price. Each writeToParcel writes its fields in the same order that
 * its Parcel constructor reads them, and nested objects pass through writeParcelable and
 * readParcelable. A field added at any level must therefore be written and read at the same
 * position. The public no-argument constructors let the beans be built empty and filled by
 * setters.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Incoming video call (op call): the caller and the price per minute.
 */
public class MsgCall implements Parcelable {
    private String category;
    private String channel;
    private ContentBean content;

    public MsgCall() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, category then channel then content;
     * swapping two reads would put the channel string into category.
     */
    protected MsgCall(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // ContentBean's class loader lets readParcelable find its CREATOR; a null content written
        // by writeParcelable comes back as null.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        dest.writeParcelable(content, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields hold file descriptors.
        return 0;
    }

    /**
     * The platform finds this static CREATOR field by name when unparceling; without it, reading a
     * MsgCall from a Parcel fails.
     */
    public static final Creator<MsgCall> CREATOR = new Creator<MsgCall>() {
        @Override
        public MsgCall createFromParcel(Parcel in) {
            return new MsgCall(in);
        }

        @Override
        public MsgCall[] newArray(int size) {
            return new MsgCall[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Operation name plus its body.
     */
    public static class ContentBean implements Parcelable {
        private String op;
        private BodyBean body;

        public ContentBean() {
        }

        /**
         * Reads op and then body, the same order writeToParcel writes them below.
         */
        protected ContentBean(Parcel in) {
            op = in.readString();
            body = in.readParcelable(BodyBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(op);
            dest.writeParcelable(body, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Needed by MsgCall's readParcelable call to rebuild the nested content.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        /**
         * Payload of the message.
         */
        public static class BodyBean implements Parcelable {
            private SimpleProfileBean peer;
            /**
             * A primitive int, so an unset price is 0 and crosses the parcel as 0; e.g. 30 is
             * written by writeInt and read back as 30.
             */
            private int price;

            public BodyBean() {
            }

            protected BodyBean(Parcel in) {
                // The peer comes first and the price second, matching writeToParcel.
                peer = in.readParcelable(SimpleProfileBean.class.getClassLoader());
                price = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Passing the flags down lets the nested profile apply the same write flags as its
                // parent.
                dest.writeParcelable(peer, flags);
                dest.writeInt(price);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Needed by ContentBean's readParcelable call to rebuild the body.
             */
            public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
                @Override
                public BodyBean createFromParcel(Parcel in) {
                    return new BodyBean(in);
                }

                @Override
                public BodyBean[] newArray(int size) {
                    return new BodyBean[size];
                }
            };

            public SimpleProfileBean getPeer() {
                return peer;
            }

            public void setPeer(SimpleProfileBean peer) {
                this.peer = peer;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
