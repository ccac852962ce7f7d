/*
 * Carries a seat-disable message as three nested Parcelable layers, so that it can travel through
 * an Android Parcel. The outer object holds the category and channel strings plus a ContentBean.
 * That ContentBean holds an op string and a BodyBean, which holds a single int seat. Each level's
 * writeToParcel writes its own fields and then hands the child to writeParcelable. Reading runs
 * through each CREATOR into the protected Parcel constructor, which must consume values in exactly
 * the order they were written.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level message; every field may stay null until a setter or the Parcel constructor fills it.
 */
public class MsgDisableSeat implements Parcelable {


    private String category;


    private String channel;
    private ContentBean content;

    public MsgDisableSeat() {

    }

    /**
     * Reads category, channel, then content, the same sequence writeToParcel writes; swapping any
     * two reads would put values in the wrong fields or misread the rest of the stream.
     */
    protected MsgDisableSeat(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // ContentBean's class loader lets the Parcel instantiate the nested class named in the
        // stream; a null content written by writeParcelable comes back as null here.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this static field; the platform looks it up to rebuild
     * single instances and arrays.
     */
    public static final Creator<MsgDisableSeat> CREATOR = new Creator<MsgDisableSeat>() {
        @Override
        public MsgDisableSeat createFromParcel(Parcel in) {
            return new MsgDisableSeat(in);
        }

        @Override
        public MsgDisableSeat[] newArray(int size) {
            return new MsgDisableSeat[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        // writeParcelable records the nested class name before its data, which is what lets
        // readParcelable locate ContentBean.CREATOR on the way back; flags are passed down
        // unchanged.
        dest.writeParcelable(content, flags);

    }


    public static class ContentBean implements Parcelable {

        private String op;
        private BodyBean body;

        public ContentBean() {
            // Only this no-arg constructor defaults op to an empty string; an instance rebuilt
            // from a Parcel keeps whatever op was written, null included.
            op = "";
        }

        protected ContentBean(Parcel in) {
            op = in.readString();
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
             * Stays 0 when the no-arg constructor is used and setSeat is never called.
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no level of this message holds file descriptors.
        return 0;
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
}
