/*
 * Carries a game-reward message as nested Parcelable layers for passing through an Android Parcel.
 * The outer category and channel strings wrap a ContentBean with an op string. That wraps a
 * BodyBean holding category and session strings, an int slot and three longs: amount, reward and
 * balance. Each level writes its own fields and then passes the child to writeParcelable. The
 * matching Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgGameReward implements Parcelable {


    /**
     * Outer category, separate from the category stored in BodyBean.
     */
    private String category;


    private String channel;
    private ContentBean content;

    public MsgGameReward() {

    }

    /**
     * Reads category, channel and then content, the order writeToParcel uses at the end of this
     * class.
     */
    protected MsgGameReward(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // ContentBean's class loader resolves the class name saved by writeParcelable; a null
        // content yields null.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    public static final Creator<MsgGameReward> CREATOR = new Creator<MsgGameReward>() {
        @Override
        public MsgGameReward createFromParcel(Parcel in) {
            return new MsgGameReward(in);
        }

        @Override
        public MsgGameReward[] newArray(int size) {
            return new MsgGameReward[size];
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
            // Defaults op to an empty string only for objects made in code; Parcel-built ones take
            // the stored value, null included.
            op = "";
        }

        protected ContentBean(Parcel in) {
            op = in.readString();
            // A null body written with writeParcelable comes back as null, so getBody can return
            // null.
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
             * Body-level category, serialized independently of the outer message's category.
             */
            private String category;
            private String session;
            private int slot;
            private long amount;
            private long reward;
            private long balance;

            public BodyBean() {

            }

            /**
             * Reads two strings, one int and three longs. For example, slot 2, amount 100, reward
             * 250 and balance 1150 written in that order come back correctly only because reward
             * sits between amount and balance here just as in writeToParcel; moving it in one
             * method alone would swap reward and balance.
             */
            protected BodyBean(Parcel in) {
                category = in.readString();
                session = in.readString();
                slot = in.readInt();
                amount = in.readLong();
                reward = in.readLong();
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
                // The sequence of these writes defines the Parcel layout and must stay identical
                // to the constructor's reads.
                dest.writeString(category);
                dest.writeString(session);
                dest.writeInt(slot);
                dest.writeLong(amount);
                dest.writeLong(reward);
                dest.writeLong(balance);
            }

            @Override
            public int describeContents() {
                // Returns 0 because the body contains no file descriptors.
                return 0;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getSession() {
                return session;
            }

            public void setSession(String session) {
                this.session = session;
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
            public void setReward(long reward) {
                this.reward = reward;
            }

            public long getReward() {
                return reward;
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
        // Writes the ContentBean with its class name so that readParcelable can rebuild it through
        // ContentBean.CREATOR.
        dest.writeParcelable(content, flags);
    }
}
