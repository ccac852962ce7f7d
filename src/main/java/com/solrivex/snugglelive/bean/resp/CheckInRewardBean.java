/*
 * Describes one check-in reward as a coin balance plus a list of gift entries, each a key and a
 * count, and can be passed between Android components as a Parcelable. The outer object writes the
 * balance and then the gift list with writeTypedList, which parcels each GiftBean through its own
 * writeToParcel. Reading rebuilds the list with GiftBean.CREATOR.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reward of a check-in day: coins and gifts.
 */
public class CheckInRewardBean implements Parcelable {
    private long balance;
    private List<GiftBean> gifts;

    public CheckInRewardBean() {
    }

    protected CheckInRewardBean(Parcel in) {
        balance = in.readLong();
        // createTypedArrayList gives null when a null list was written. Otherwise it builds a new
        // list with GiftBean.CREATOR, so the gifts read back are new objects, not the ones that
        // were parcelled.
        gifts = in.createTypedArrayList(GiftBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(balance);
        dest.writeTypedList(gifts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckInRewardBean> CREATOR = new Creator<CheckInRewardBean>() {
        @Override
        public CheckInRewardBean createFromParcel(Parcel in) {
            return new CheckInRewardBean(in);
        }

        @Override
        public CheckInRewardBean[] newArray(int size) {
            return new CheckInRewardBean[size];
        }
    };

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public List<GiftBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftBean> gifts) {
        this.gifts = gifts;
    }

    /**
     * A gift key and how many.
     */
    public static class GiftBean implements Parcelable {
        private String key;
        /**
         * A long, so counts past the int limit still fit; it is written and read as a long to keep
         * all 64 bits.
         */
        private long count;

        public GiftBean() {
        }

        /**
         * Reads key and then count, the order in which writeToParcel writes them.
         */
        protected GiftBean(Parcel in) {
            key = in.readString();
            count = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeLong(count);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel in) {
                return new GiftBean(in);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }
}
