/*
 * Holds a "started" notice for a live channel in three nested Parcelable levels. The outer message
 * keeps category, channel and a ContentBean. The ContentBean keeps an op string and a BodyBean
 * with the session id, a long user count and extension text. Every level serialises its own fields
 * and hands the next level to the Parcel as a nested Parcelable. Reads must follow the same order
 * as the matching writes.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *started
 */
public class MsgLiveStarted implements Parcelable {


    /**
     * category : ps/oebpif6mo7em8
     * channel : test
     * content : {"op":"started","body":{"session":"p2UWjIMD8njJBp","users":1,"extension":"{\"id\":443,\"avatar\":\"**\",\"duration\":182851339}"}}
     */

    private String category;
    private String channel;
    private ContentBean content;

    public MsgLiveStarted() {

    }

    /**
     * Rebuilds the message in write order: two strings, then the nested ContentBean. That bean is
     * rebuilt through its own CREATOR, found via its class loader.
     */
    protected MsgLiveStarted(Parcel in) {
        category = in.readString();
        channel = in.readString();
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        // The nested bean writes its fields inside this call, so the outer layout is category,
        // channel, then the whole content block.
        dest.writeParcelable(content, flags);
    }

    /**
     * The platform fetches this field by the name CREATOR when it unparcels the outer message.
     * Renaming it or making it non-static breaks reading.
     */
    public static final Creator<MsgLiveStarted> CREATOR = new Creator<MsgLiveStarted>() {
        @Override
        public MsgLiveStarted createFromParcel(Parcel in) {
            return new MsgLiveStarted(in);
        }

        @Override
        public MsgLiveStarted[] newArray(int size) {
            return new MsgLiveStarted[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero marks the parcel contents as free of file descriptors.
        return 0;
    }

    public static class ContentBean implements Parcelable {
        /**
         * op : started
         * body : {"session":"p2UWjIMD8njJBp","users":1,"extension":"{\"id\":443,\"avatar\":\"**\",\"duration\":182851339}"}
         */

        private String op="";
        private BodyBean body;

        /**
         * Starts op as an empty string, not null, so callers comparing getOp against a value get
         * false rather than an exception until it is set.
         */
        public ContentBean(){
            op="";
        }

        protected ContentBean(Parcel in) {
            op = in.readString();
            // Only op and body are stored, and they are read back in that order.
            body = in.readParcelable(BodyBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
             * session : p2UWjIMD8njJBp
             * users : 1
             * extension : {"id":443,"avatar":"**","duration":182851339}
             */

            private String session;
            /**
             * A long, so the count goes through writeLong and readLong and must keep that width on
             * both sides.
             */
            private long users;
            /**
             * Stored as a plain string. The JSON inside is left for callers to parse.
             */
            private String extension;

            public BodyBean(){

            }

            /**
             * Field order here is session, users, extension, mirroring writeToParcel below. For
             * example, adding a field means adding it at the same position in both methods.
             */
            protected BodyBean(Parcel in) {
                session = in.readString();
                users = in.readLong();
                extension = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the same three fields in the order the Parcel constructor reads them.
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

            public void setExtension(String extension) {
                this.extension = extension;
            }

            public String getExtension() {
                return extension;
            }

            public void setUsers(long users) {
                this.users = users;
            }

            public long getUsers() {
                return users;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
