/*
 * Carries one gift event as a Parcelable tree of outer level, content and body. The body names the
 * session and gift and holds a count, sender and receiver profiles, and an optional lottery
 * result. Each level writes its fields in a fixed order, and its protected Parcel constructor
 * reads them back in the same order, descending with writeParcelable and readParcelable. Because
 * SimpleProfileBean and LotteryBean are passed to writeParcelable, both are Parcelable, so the
 * whole gift can travel in a Bundle or Intent.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift was sent (op gift); lottery is set for lucky gifts.
 */
public class MsgGift implements Parcelable {
    private String category;
    private String channel;
    private ContentBean content;

    public MsgGift() {
    }

    /**
     * Reads category, channel, then content, mirroring writeToParcel. A new field has to be added
     * at the same position in both methods.
     */
    protected MsgGift(Parcel in) {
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
     * Android uses CREATOR to rebuild a MsgGift from a parcel; it delegates to the protected
     * constructor, which cascades down through the nested Creators.
     */
    public static final Creator<MsgGift> CREATOR = new Creator<MsgGift>() {
        @Override
        public MsgGift createFromParcel(Parcel in) {
            return new MsgGift(in);
        }

        @Override
        public MsgGift[] newArray(int size) {
            return new MsgGift[size];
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
        private BodyBean body;

        public ContentBean() {
        }

        /**
         * Reads op then body in write order; the body's class loader is passed so readParcelable
         * can locate the nested BodyBean.
         */
        protected ContentBean(Parcel in) {
            op = in.readString();
            body = in.readParcelable(BodyBean.class.getClassLoader());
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

        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        /**
         * Payload of the message.
         */
        public static class BodyBean implements Parcelable {
            private String session;
            private String gift;
            /**
             * An int that defaults to 0 when never set.
             */
            private int count;
            private SimpleProfileBean sender;
            private SimpleProfileBean receiver;
            /**
             * Stays null when no lottery result was set. writeParcelable stores the null and
             * readParcelable returns null, so readers must check it before calling getMulti or
             * getReward.
             */
            private LotteryBean lottery;

            public BodyBean() {
            }

            /**
             * Reads six values in the order session, gift, count, sender, receiver, lottery.
             * Sender and receiver are both read with SimpleProfileBean's class loader, so reading
             * them in the other order would not fail; it would silently swap who sent and who
             * received.
             */
            protected BodyBean(Parcel in) {
                session = in.readString();
                gift = in.readString();
                count = in.readInt();
                sender = in.readParcelable(SimpleProfileBean.class.getClassLoader());
                receiver = in.readParcelable(SimpleProfileBean.class.getClassLoader());
                lottery = in.readParcelable(LotteryBean.class.getClassLoader());
            }

            /**
             * Writes in exactly the order the Parcel constructor reads, passing flags unchanged to
             * the two profiles and the lottery.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(session);
                dest.writeString(gift);
                dest.writeInt(count);
                dest.writeParcelable(sender, flags);
                dest.writeParcelable(receiver, flags);
                dest.writeParcelable(lottery, flags);
            }

            @Override
            public int describeContents() {
                return 0;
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

            public String getGift() {
                return gift;
            }

            public void setGift(String gift) {
                this.gift = gift;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public SimpleProfileBean getSender() {
                return sender;
            }

            public void setSender(SimpleProfileBean sender) {
                this.sender = sender;
            }

            public SimpleProfileBean getReceiver() {
                return receiver;
            }

            public void setReceiver(SimpleProfileBean receiver) {
                this.receiver = receiver;
            }

            public LotteryBean getLottery() {
                return lottery;
            }

            public void setLottery(LotteryBean lottery) {
                this.lottery = lottery;
            }

            /**
             * Lucky gift result: multiplier and reward.
             */
            public static class LotteryBean implements Parcelable {
                private int multi;
                /**
                 * A long, so lottery rewards beyond the int range are kept whole.
                 */
                private long reward;

                public LotteryBean() {
                }

                /**
                 * Reads multi as an int and then reward as a long. The two values have different
                 * widths, so reading them in the other order would take the wrong bytes. With
                 * multi 10 and reward 500, the parcel holds the int 10 followed by the long 500.
                 */
                protected LotteryBean(Parcel in) {
                    multi = in.readInt();
                    reward = in.readLong();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(multi);
                    dest.writeLong(reward);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<LotteryBean> CREATOR = new Creator<LotteryBean>() {
                    @Override
                    public LotteryBean createFromParcel(Parcel in) {
                        return new LotteryBean(in);
                    }

                    @Override
                    public LotteryBean[] newArray(int size) {
                        return new LotteryBean[size];
                    }
                };

                public int getMulti() {
                    return multi;
                }

                public void setMulti(int multi) {
                    this.multi = multi;
                }

                public long getReward() {
                    return reward;
                }

                public void setReward(long reward) {
                    this.reward = reward;
                }
            }
        }
    }
}
