/*
 * Models one chat message as nested Parcelable beans. The outer level has category and channel
 * strings plus a ContentBean, and it exposes getters and setters for all three. The ContentBean
 * pairs an op string with a BodyBean. The BodyBean holds the sender, as a UserShownInfo parcelled
 * through its own Creator, and the message text. Each level writes its fields to a Parcel and
 * reads them back in the same order in its protected constructor.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 聊天消息
 */
public class MsgMessage implements Parcelable {


    /**
     * category : ps/oeds383fvhuoh
     * channel : message
     * content : {"op":"message","body":{"sender":{"id":250,"avatar":"**"},"text":"发送信息164050257"}}
     */

    private String category="";
    /**
     * Both strings start empty rather than null, so a message built with the no-argument
     * constructor returns "" from getCategory and getChannel until a setter runs.
     */
    private String channel="";

    private ContentBean content;

    public MsgMessage(){

    }

    /**
     * Reads category, channel, content, matching writeToParcel. A parcelled null string comes back
     * as null, replacing the "" defaults.
     */
    protected MsgMessage(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // The class loader of ContentBean lets readParcelable locate ContentBean.CREATOR for the
        // nested object.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        dest.writeParcelable(content, flags);
    }

    /**
     * This public static field must be named CREATOR for the platform to rebuild MsgMessage from a
     * Parcel.
     */
    public static final Creator<MsgMessage> CREATOR = new Creator<MsgMessage>() {
        @Override
        public MsgMessage createFromParcel(Parcel in) {
            return new MsgMessage(in);
        }

        @Override
        public MsgMessage[] newArray(int size) {
            return new MsgMessage[size];
        }
    };

    public ContentBean getContent() {
        return content;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is returned.
        return 0;
    }

    public static class ContentBean implements Parcelable{
        /**
         * op : message
         * body : {"sender":{"id":250,"avatar":"**"},"text":"发送信息164050257"}
         */

        private String op="";
        private BodyBean body;

        /**
         * Op keeps its empty-string default and body stays null until set.
         */
        public ContentBean(){

        }

        protected ContentBean(Parcel in) {
            op = in.readString();
            body = in.readParcelable(BodyBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Op is written before body. The constructor above depends on that order.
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
             * sender : {"id":250,"avatar":"**"}
             * text : 发送信息164050257
             */

            private UserShownInfo sender;
            /**
             * The message text as received, kept as one string.
             */
            private String text;

            public BodyBean(){

            }

            /**
             * Sender comes first, then text, mirroring writeToParcel. The UserShownInfo class
             * loader lets the Parcel reach that type's CREATOR.
             */
            protected BodyBean(Parcel in) {
                sender = in.readParcelable(UserShownInfo.class.getClassLoader());
                text = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The sender is written as a nested Parcelable, so UserShownInfo must itself
                // implement Parcelable for this call to compile.
                dest.writeParcelable(sender, flags);
                dest.writeString(text);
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

            public String getText() {
                return text;
            }

            public UserShownInfo getSender() {
                return sender;
            }

            public void setSender(UserShownInfo sender) {
                this.sender = sender;
            }

            public void setText(String text) {
                this.text = text;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }


    }
}
