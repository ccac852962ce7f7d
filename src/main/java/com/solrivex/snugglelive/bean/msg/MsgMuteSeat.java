/*
 * Describes a seat-mute notice as three nested Parcelable beans. The outer message carries
 * category, channel and a ContentBean, with getters and setters for each. The ContentBean carries
 * an op string and a BodyBean whose only field is the seat number. Each level serialises its
 * fields in a fixed order and reads them back in its protected Parcel constructor, nesting the
 * inner bean through writeParcelable and readParcelable.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgMuteSeat implements Parcelable {

    /**
     * category : ps/xvqid0wbw3vuo7
     * channel : party_context
     * content : {"op":"mute_seat","body":{"seat":6}}
     */

    private String category;
    private String channel;
    private ContentBean content;

    public MsgMuteSeat(){

    }

    /**
     * Reads category, channel and content in the order writeToParcel writes them.
     */
    protected MsgMuteSeat(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // The ContentBean class loader is handed over so the Parcel can find that class's CREATOR
        // for the nested value.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        dest.writeParcelable(content, flags);
    }

    /**
     * Looked up by the platform under the name CREATOR, so the field must stay public, static and
     * so named.
     */
    public static final Creator<MsgMuteSeat> CREATOR = new Creator<MsgMuteSeat>() {
        @Override
        public MsgMuteSeat createFromParcel(Parcel in) {
            return new MsgMuteSeat(in);
        }

        @Override
        public MsgMuteSeat[] newArray(int size) {
            return new MsgMuteSeat[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getChannel() {
        return channel;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are among the written fields.
        return 0;
    }

    public static class ContentBean implements Parcelable {
        /**
         * op : mute_seat
         * body : {"seat":6}
         */

        private String op="";
        private BodyBean body;

        /**
         * Op stays an empty string rather than null until setOp or a parcel read changes it.
         */
        public ContentBean(){
            this.op="";
        }

        protected ContentBean(Parcel in) {
            op = in.readString();
            body = in.readParcelable(BodyBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Op, then body, in the order the Parcel constructor reads.
            dest.writeString(op);
            dest.writeParcelable(body, flags);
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

        @Override
        public int describeContents() {
            return 0;
        }

        public static class BodyBean implements Parcelable {
            /**
             * seat : 6
             */

            private int seat;

            public BodyBean(){

            }

            protected BodyBean(Parcel in) {
                // A single int is read, matching the single writeInt in writeToParcel. Both must
                // change together if the body gains fields.
                seat = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the seat as a 32-bit int. For example, seat 6 goes out as one int and
                // comes back as 6 through readInt.
                dest.writeInt(seat);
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

            public int getSeat() {
                return seat;
            }

            public void setSeat(int seat) {
                this.seat = seat;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
