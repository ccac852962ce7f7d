/*
 * Holds a rewards response: an int result and a list of reward entries, each pairing a nested gift
 * holder with two longs named count and total. The outer list travels through writeTypedList and
 * BlindBoxRewardBean.CREATOR. Each entry writes its gift holder with writeParcelable before its
 * two longs, and the holder writes its single string. Reading walks the same nesting in the same
 * order, so any change to a writeToParcel needs the matching change in its Parcel constructor.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BlindBoxRewardsModel implements Parcelable {
    private int result;

    private ArrayList<BlindBoxRewardBean> rewards;

    public BlindBoxRewardsModel() {
    }

    protected BlindBoxRewardsModel(Parcel in) {
        result = in.readInt();
        // Yields null rather than an empty list when a null rewards list was written.
        rewards = in.createTypedArrayList(BlindBoxRewardBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(rewards);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BlindBoxRewardsModel> CREATOR = new Creator<BlindBoxRewardsModel>() {
        @Override
        public BlindBoxRewardsModel createFromParcel(Parcel in) {
            return new BlindBoxRewardsModel(in);
        }

        @Override
        public BlindBoxRewardsModel[] newArray(int size) {
            return new BlindBoxRewardsModel[size];
        }
    };

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public ArrayList<BlindBoxRewardBean> getRewards() {
        return rewards;
    }

    public void setRewards(ArrayList<BlindBoxRewardBean> rewards) {
        this.rewards = rewards;
    }

    public static class BlindBoxRewardBean implements Parcelable {
        /**
         * Resolves to the GiftRewardBean nested inside this class, which holds one string. It is
         * not the same-named class in BlindBoxPurchaseModel.RewardBean.
         */
        private GiftRewardBean reward;
        private long count;
        private long total;

        public BlindBoxRewardBean() {
        }

        protected BlindBoxRewardBean(Parcel in) {
            // The gift holder is read first, then count and total. Its stored class name lets
            // readParcelable return null for a null holder, or otherwise find the right CREATOR
            // through this class loader.
            reward = in.readParcelable(GiftRewardBean.class.getClassLoader());
            count = in.readLong();
            total = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(reward, flags);
            dest.writeLong(count);
            dest.writeLong(total);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BlindBoxRewardBean> CREATOR = new Creator<BlindBoxRewardBean>() {
            @Override
            public BlindBoxRewardBean createFromParcel(Parcel in) {
                return new BlindBoxRewardBean(in);
            }

            @Override
            public BlindBoxRewardBean[] newArray(int size) {
                return new BlindBoxRewardBean[size];
            }
        };

        public void setReward(GiftRewardBean reward) {
            this.reward = reward;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public long getTotal() {
            return total;
        }

        /**
         * May return null, for example when unparcelled from a null holder or after the
         * no-argument constructor.
         */
        public GiftRewardBean getReward() {
            return reward;
        }

        public static class GiftRewardBean implements Parcelable {
            private String gift;

            public GiftRewardBean() {
            }

            protected GiftRewardBean(Parcel in) {
                gift = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(gift);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<GiftRewardBean> CREATOR = new Creator<GiftRewardBean>() {
                @Override
                public GiftRewardBean createFromParcel(Parcel in) {
                    return new GiftRewardBean(in);
                }

                @Override
                public GiftRewardBean[] newArray(int size) {
                    return new GiftRewardBean[size];
                }
            };

            public void setGift(String gift) {
                this.gift = gift;
            }

            public String getGift() {
                return gift;
            }
        }
    }
}
