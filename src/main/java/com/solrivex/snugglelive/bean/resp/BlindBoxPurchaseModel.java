/*
 * Holds a purchase response: an int result, two longs named quota and balance, and a nested reward
 * holding a list of gift entries, each with a key, count and stock. All three levels are
 * Parcelable and nest inside each other. The outer model writes reward with writeParcelable,
 * RewardBean writes its gifts with writeTypedList, and GiftRewardBean writes its three fields.
 * Unparcelling walks the same chain down through each CREATOR, each Parcel constructor reading in
 * the order its writeToParcel wrote.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BlindBoxPurchaseModel implements Parcelable {
    private int result;
    private long quota;
    private long balance;
    private RewardBean reward;

    public BlindBoxPurchaseModel() {
    }

    protected BlindBoxPurchaseModel(Parcel in) {
        result = in.readInt();
        quota = in.readLong();
        balance = in.readLong();
        // readParcelable uses the given class loader to resolve the class name stored by
        // writeParcelable, then calls that class's CREATOR. If null was written for reward, it
        // returns null.
        reward = in.readParcelable(RewardBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeLong(quota);
        dest.writeLong(balance);
        // Unlike writeTypedList, writeParcelable records the class name before the contents. That
        // is why the reading side passes a class loader rather than a CREATOR.
        dest.writeParcelable(reward, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setReward(RewardBean reward) {
        this.reward = reward;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getBalance() {
        return balance;
    }

    public long getQuota() {
        return quota;
    }

    public void setQuota(long quota) {
        this.quota = quota;
    }

    /**
     * May be null after unparcelling, or on a model built with the no-argument constructor, since
     * nothing here creates a default RewardBean.
     */
    public RewardBean getReward() {
        return reward;
    }

    public static final Creator<BlindBoxPurchaseModel> CREATOR = new Creator<BlindBoxPurchaseModel>() {
        @Override
        public BlindBoxPurchaseModel createFromParcel(Parcel in) {
            return new BlindBoxPurchaseModel(in);
        }

        @Override
        public BlindBoxPurchaseModel[] newArray(int size) {
            return new BlindBoxPurchaseModel[size];
        }
    };

    public static class RewardBean implements Parcelable{
        private ArrayList<GiftRewardBean> gifts;

        public RewardBean() {
        }

        protected RewardBean(Parcel in) {
            // Null in, null out: a gifts list written as null is rebuilt as null, not as an empty
            // list.
            gifts = in.createTypedArrayList(GiftRewardBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(gifts);
        }

        public void setGifts(ArrayList<GiftRewardBean> gifts) {
            this.gifts = gifts;
        }

        public ArrayList<GiftRewardBean> getGifts() {
            return gifts;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
            @Override
            public RewardBean createFromParcel(Parcel in) {
                return new RewardBean(in);
            }

            @Override
            public RewardBean[] newArray(int size) {
                return new RewardBean[size];
            }
        };

        /**
         * A separate class from the GiftRewardBean nested in
         * BlindBoxRewardsModel.BlindBoxRewardBean, despite the shared simple name. This one
         * carries key, count and stock, and its Parcel layout is a string followed by two longs.
         */
        public static class GiftRewardBean implements Parcelable{
            private String key;
            private long count;
            private long stock;

            public GiftRewardBean() {
            }

            protected GiftRewardBean(Parcel in) {
                key = in.readString();
                count = in.readLong();
                stock = in.readLong();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeLong(count);
                dest.writeLong(stock);
            }

            public void setCount(long count) {
                this.count = count;
            }

            public long getCount() {
                return count;
            }

            public long getStock() {
                return stock;
            }

            public void setStock(long stock) {
                this.stock = stock;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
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
        }
    }
}
