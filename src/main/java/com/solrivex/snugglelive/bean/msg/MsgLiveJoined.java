/*
 * Carries one live-channel join notice as three nested Parcelable beans. The outer message holds
 * category and channel strings and a ContentBean. The ContentBean holds an op string and a
 * BodyBean with the session id, a user count and extension text. Each level writes its own fields
 * to a Parcel in a fixed order and reads them back in its protected Parcel constructor. A level
 * passes the next one down through writeParcelable and readParcelable, so a whole notice crosses a
 * Parcel as one nested value.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * JOIN
 */
public class MsgLiveJoined implements Parcelable {


    /**
     * category : ps/olllxp8mboj8
     * channel : test
     * content : {"op":"join","body":{"session":"a44a3c04-6785-a42c-cf0c-4ed509a40821","users":1,"extension":"{\"id\":123,\"avatar\":\"**\"}"}}
     */

    private String category;
    private String channel;
    private ContentBean content;

    public MsgLiveJoined() {

    }


    /**
     * Reads category, channel, then content, the same order writeToParcel writes them. If either
     * side is reordered without the other, each field picks up its neighbour's bytes.
     */
    protected MsgLiveJoined(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // Passing ContentBean's class loader lets the Parcel find ContentBean.CREATOR and rebuild
        // the nested object.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        // Passing flags on keeps the caller's write flags in force for the nested bean.
        dest.writeParcelable(content, flags);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild instances, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<MsgLiveJoined> CREATOR = new Creator<MsgLiveJoined>() {
        @Override
        public MsgLiveJoined createFromParcel(Parcel in) {
            return new MsgLiveJoined(in);
        }

        @Override
        public MsgLiveJoined[] newArray(int size) {
            return new MsgLiveJoined[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning zero tells the platform that no file descriptors are among the written fields.
        return 0;
    }

    public static class ContentBean implements Parcelable {
        /**
         * op : join
         * body : {"session":"a44a3c04-6785-a42c-cf0c-4ed509a40821","users":1,"extension":"{\"id\":123,\"avatar\":\"**\"}"}
         */

        private String op="";
        private BodyBean body;

        /**
         * Leaves op as an empty string rather than null, so getOp returns "" until setOp or a
         * parcel read replaces it. Body stays null until setBody is called.
         */
        public ContentBean(){
            op="";
        }

        protected ContentBean(Parcel in) {
            op = in.readString();
            body = in.readParcelable(BodyBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes op first and body second, matching the read order in the Parcel constructor
            // above.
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
             * session : a44a3c04-6785-a42c-cf0c-4ed509a40821
             * users : 1
             * extension : {"id":123,"avatar":"**"}
             */

            private String session;
            /**
             * Held as a long and carried with writeLong/readLong, so a count above
             * Integer.MAX_VALUE keeps its value across a parcel round trip.
             */
            private long users;
            /**
             * Kept as raw text; no code in this class parses the JSON the extension carries.
             */
            private String extension;

            /**
             * Reads session, users, then extension, in step with writeToParcel below. Changing the
             * order or type on one side only shifts every later field.
             */
            protected BodyBean(Parcel in) {
                session = in.readString();
                users = in.readLong();
                extension = in.readString();
            }

            public BodyBean(){

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(session);
                dest.writeLong(users);
                dest.writeString(extension);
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

            public String getSession() {
                return session;
            }

            public void setSession(String session) {
                this.session = session;
            }

            public long getUsers() {
                return users;
            }

            public void setUsers(long users) {
                this.users = users;
            }

            public String getExtension() {
                return extension;
            }

            public void setExtension(String extension) {
                this.extension = extension;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
