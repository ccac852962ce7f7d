/*
 * Holds one user_join message and can be passed between Android components as a Parcelable. Unlike
 * most message beans here, the content and its SimpleProfileBean body are created up front. An
 * object built with the no-arg constructor can therefore be filled through getContent().getBody()
 * without setting either. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user entered the party (op user_join); also built locally for this user.
 */
public class MsgUserJoin implements Parcelable {
    private String category;
    private String channel;
    /**
     * Starts non-null, but setContent(null), or a parcel that held null, puts null back.
     */
    private ContentBean content = new ContentBean();

    public MsgUserJoin() {
    }

    /**
     * Reads in the order writeToParcel writes: category, then channel, then content. Changing one
     * side without the other misreads every later field.
     */
    protected MsgUserJoin(Parcel in) {
        category = in.readString();
        channel = in.readString();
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
        return 0;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild the object from a parcel;
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<MsgUserJoin> CREATOR = new Creator<MsgUserJoin>() {
        @Override
        public MsgUserJoin createFromParcel(Parcel in) {
            return new MsgUserJoin(in);
        }

        @Override
        public MsgUserJoin[] newArray(int size) {
            return new MsgUserJoin[size];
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
        /**
         * Created up front so that getBody() on a fresh object returns a profile ready to fill.
         */
        private SimpleProfileBean body = new SimpleProfileBean();

        public ContentBean() {
        }

        /**
         * Reads op before body because writeToParcel writes op first.
         */
        protected ContentBean(Parcel in) {
            op = in.readString();
            body = in.readParcelable(SimpleProfileBean.class.getClassLoader());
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

        public SimpleProfileBean getBody() {
            return body;
        }

        public void setBody(SimpleProfileBean body) {
            this.body = body;
        }
    }
}
