/*
 * Carries a seat-enable message with the same three-level Parcelable layout and field order as
 * MsgDisableSeat. The outer category, channel and ContentBean are written first. The ContentBean
 * then writes its op string and its BodyBean, and the BodyBean writes one int seat. Rebuilding
 * goes through each CREATOR into a protected Parcel constructor that reads back in the identical
 * order.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level message whose fields stay null until set or read from a Parcel.
 */
public class MsgEnableSeat implements Parcelable {


    private String category;



    private String channel;
    private ContentBean content;

    public MsgEnableSeat() {

    }

    /**
     * Must mirror writeToParcel exactly: two strings first, then the nested parcelable; any
     * reordering shifts every following value.
     */
    protected MsgEnableSeat(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // Resolves ContentBean through its class loader from the class name that writeParcelable
        // stored; a null written there yields null here.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    public static final Creator<MsgEnableSeat> CREATOR = new Creator<MsgEnableSeat>() {
        @Override
        public MsgEnableSeat createFromParcel(Parcel in) {
            return new MsgEnableSeat(in);
        }

        @Override
        public MsgEnableSeat[] newArray(int size) {
            return new MsgEnableSeat[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        // Pushes the ContentBean, together with its class name, into the same Parcel, and the
        // child writes its own op and body in turn.
        dest.writeParcelable(content, flags);
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getChannel() {
        return channel;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Parcelable {

        private String op;
        private BodyBean body;

        public ContentBean() {
            // The no-arg constructor starts op as an empty string, but a Parcel-built instance
            // takes the stored value, which may be null.
            op = "";
        }

        protected ContentBean(Parcel in) {
            op = in.readString();
            // A null body written by writeParcelable is read back as null, so callers of getBody
            // must allow for it.
            body = in.readParcelable(BodyBean.class.getClassLoader());
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(op);
            dest.writeParcelable(body, flags);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public BodyBean getBody() {
            return body;
        }

        public String getOp() {
            return op;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public static class BodyBean implements Parcelable {


            /**
             * Plain int copied with writeInt and readInt; it defaults to 0 when never set.
             */
            private int seat;

            public BodyBean() {

            }

            protected BodyBean(Parcel in) {
                seat = in.readInt();
            }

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(seat);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public int getSeat() {
                return seat;
            }

            public void setSeat(int seat) {
                this.seat = seat;
            }
        }
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        // Returns 0 since none of the nested objects carry file descriptors.
        return 0;
    }
}
