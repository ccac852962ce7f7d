/*
 * Holds a game bet-result message in three nested Parcelable layers for passing through an Android
 * Parcel. The outer category and channel strings wrap a ContentBean with an op string, and that
 * wraps a BodyBean with one int and three long values. Serialization flows downward through
 * writeToParcel and writeParcelable. Deserialization flows through each CREATOR into Parcel
 * constructors that must read in the order written. The BodyBean's declared field order differs
 * from its Parcel order, so only the read and write methods define the layout.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgGameBetResult implements Parcelable {


    /**
     * All three top-level fields stay null until set or filled from a Parcel.
     */
    private String category;
    private String channel;
    private ContentBean content;

    public MsgGameBetResult() {

    }

    /**
     * Reads category, then channel, then content, matching the writeToParcel at the bottom of this
     * class.
     */
    protected MsgGameBetResult(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // A null content that was written with writeParcelable reads back as null.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    public static final Creator<MsgGameBetResult> CREATOR = new Creator<MsgGameBetResult>() {
        @Override
        public MsgGameBetResult createFromParcel(Parcel in) {
            return new MsgGameBetResult(in);
        }

        @Override
        public MsgGameBetResult[] newArray(int size) {
            return new MsgGameBetResult[size];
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
            // Only instances from the no-arg constructor get an empty op; Parcel-built ones keep
            // the stored value.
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
             * The declaration order here is irrelevant to the Parcel format; what counts is the
             * slot, amount, self, balance sequence used by the constructor and writeToParcel.
             */
            private long amount;
            private int slot;
            private long self;
            private long balance;

            public BodyBean() {

            }

            /**
             * Reads one int and then three longs. For example, slot 3, amount 500, self 200 and
             * balance 1200 written in that order return to the same fields only because this
             * sequence matches writeToParcel exactly; reading a long where the int was written
             * would misalign every later value.
             */
            protected BodyBean(Parcel in) {
                slot = in.readInt();
                amount = in.readLong();
                self = in.readLong();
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
                // Slot goes first as an int, and the three longs follow in the order the Parcel
                // constructor expects them.
                dest.writeInt(slot);
                dest.writeLong(amount);
                dest.writeLong(self);
                dest.writeLong(balance);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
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

            public void setSelf(long self) {
                this.self = self;
            }

            public long getSelf() {
                return self;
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
        // Writes the ContentBean along with its class name so that readParcelable can find
        // ContentBean.CREATOR when rebuilding.
        dest.writeParcelable(content, flags);
    }
}
