/*
 * Holds a game-refund message in three nested Parcelable layers for transfer through an Android
 * Parcel. The outer category and channel strings wrap a ContentBean with an op string. That wraps
 * a BodyBean holding its own category and session strings, an int slot and two longs, amount and
 * balance. Writing descends through writeToParcel and writeParcelable, and reading goes through
 * each CREATOR into Parcel constructors. Each constructor must read fields in the exact order the
 * matching writeToParcel writes them.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgGameRefund implements Parcelable {


    /**
     * Outer message category, independent of the category inside BodyBean; each is written by its
     * own level.
     */
    private String category;


    private String channel;
    private ContentBean content;

    public MsgGameRefund() {

    }

    /**
     * Reads the two strings and then the nested content, matching writeToParcel at the end of this
     * class.
     */
    protected MsgGameRefund(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // A null content written with writeParcelable comes back as null.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    public static final Creator<MsgGameRefund> CREATOR = new Creator<MsgGameRefund>() {
        @Override
        public MsgGameRefund createFromParcel(Parcel in) {
            return new MsgGameRefund(in);
        }

        @Override
        public MsgGameRefund[] newArray(int size) {
            return new MsgGameRefund[size];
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

    public static class ContentBean implements Parcelable {

        private String op;
        private BodyBean body;

        public ContentBean() {
            // Only this constructor sets op to an empty string; Parcel-built instances keep
            // whatever was stored.
            op = "";
        }

        protected ContentBean(Parcel in) {
            op = in.readString();
            // Resolves BodyBean from the class name that writeParcelable stored; a null body reads
            // back as null.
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

        public static class BodyBean implements Parcelable{


            /**
             * A second category field scoped to the body; setting the outer message's category
             * does not change it.
             */
            private String category;
            private String session;
            private int slot;
            private long amount;
            private long balance;

            public BodyBean() {

            }

            /**
             * Reads two strings, an int and two longs. For example, category and session strings
             * followed by slot 1, amount 300 and balance 900 land in the matching fields only
             * because this order mirrors writeToParcel; reading amount before slot would misalign
             * everything after it.
             */
            protected BodyBean(Parcel in) {
                category = in.readString();
                session = in.readString();
                slot = in.readInt();
                amount = in.readLong();
                balance = in.readLong();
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
                // The write order here is the format; adding a field means appending it at the
                // same position in both this method and the Parcel constructor.
                dest.writeString(category);
                dest.writeString(session);
                dest.writeInt(slot);
                dest.writeLong(amount);
                dest.writeLong(balance);
            }

            @Override
            public int describeContents() {
                // Returns 0 because the body holds no file descriptors.
                return 0;
            }

            public void setSession(String session) {
                this.session = session;
            }

            public String getSession() {
                return session;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCategory() {
                return category;
            }

            public long getAmount() {
                return amount;
            }

            public int getSlot() {
                return slot;
            }

            public long getBalance() {
                return balance;
            }

            public void setBalance(long balance) {
                this.balance = balance;
            }

            public void setAmount(long amount) {
                this.amount = amount;
            }

            public void setSlot(int slot) {
                this.slot = slot;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        // Sends the ContentBean with its class name so that readParcelable can locate
        // ContentBean.CREATOR.
        dest.writeParcelable(content, flags);
    }
}
