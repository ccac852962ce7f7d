/*
 * Carries one call-ended message as a Parcelable tree of outer level, content and body, where the
 * body holds five long values: the duration and four amounts. Each level's writeToParcel and
 * protected Parcel constructor mirror each other field by field, and the outer and content levels
 * reach the next level through writeParcelable and readParcelable. Nothing here computes with the
 * amounts; callers read them through the getters.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A private call ended (op hang_up), with its duration in seconds and its costs.
 */
public class MsgHangUp implements Parcelable {
    private String category;
    private String channel;
    private ContentBean content;

    public MsgHangUp() {
    }

    /**
     * Reads category, channel and content in the order writeToParcel writes them; content comes
     * back null if it was null when written.
     */
    protected MsgHangUp(Parcel in) {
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

    public static final Creator<MsgHangUp> CREATOR = new Creator<MsgHangUp>() {
        @Override
        public MsgHangUp createFromParcel(Parcel in) {
            return new MsgHangUp(in);
        }

        @Override
        public MsgHangUp[] newArray(int size) {
            return new MsgHangUp[size];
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
         * Reads op and then the body, matching writeToParcel; the body is rebuilt by BodyBean's
         * Creator, found through its class loader.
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
            /**
             * All five amounts default to 0 for a body built with the no-argument constructor, so
             * an unset fee reads the same as a fee of 0.
             */
            private long duration;
            private long quota;
            private long service_fee;
            private long gift_fee;
            private long lottery_gift_fee;

            public BodyBean() {
            }

            /**
             * Reads five longs in the order duration, quota, service_fee, gift_fee,
             * lottery_gift_fee. Every field has the same width, so an order that differs from
             * writeToParcel would not fail at runtime; it would silently move values, for example
             * a service_fee of 200 showing up as gift_fee.
             */
            protected BodyBean(Parcel in) {
                duration = in.readLong();
                quota = in.readLong();
                service_fee = in.readLong();
                gift_fee = in.readLong();
                lottery_gift_fee = in.readLong();
            }

            /**
             * Writes the five longs in the same order the Parcel constructor reads them; any field
             * added here needs the same slot there.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(duration);
                dest.writeLong(quota);
                dest.writeLong(service_fee);
                dest.writeLong(gift_fee);
                dest.writeLong(lottery_gift_fee);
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

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public long getQuota() {
                return quota;
            }

            public void setQuota(long quota) {
                this.quota = quota;
            }

            public long getService_fee() {
                return service_fee;
            }

            public void setService_fee(long service_fee) {
                this.service_fee = service_fee;
            }

            public long getGift_fee() {
                return gift_fee;
            }

            public void setGift_fee(long gift_fee) {
                this.gift_fee = gift_fee;
            }

            public long getLottery_gift_fee() {
                return lottery_gift_fee;
            }

            public void setLottery_gift_fee(long lottery_gift_fee) {
                this.lottery_gift_fee = lottery_gift_fee;
            }
        }
    }
}
