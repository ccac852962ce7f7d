/*
 * Holds a check-in response: an int result, two reward objects named grand_reward and
 * normal_reward, a long balance, and a list of gift-stock entries, each a key with a long stock.
 * The no-argument constructor fills every reference field and sets balance to -1. The Parcel
 * constructor instead takes every value from the Parcel, so the two ways of building an instance
 * start from different defaults. Parcel order is result, normal_reward, grand_reward, balance,
 * then the list.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CheckInResultModel implements Parcelable {
    private int result;
    private CheckInRewardBean grand_reward;
    private CheckInRewardBean normal_reward;
    private long balance;
    private List<GiftStockBean> gift_stocks;

    /**
     * Supplies fresh objects so the getters return non-null values until a setter replaces them.
     * balance starts at -1 rather than 0, so getBalance returns -1 on such an instance until
     * setBalance is called.
     */
    public CheckInResultModel() {
        grand_reward = new CheckInRewardBean();
        normal_reward = new CheckInRewardBean();

        gift_stocks = new ArrayList<>();

        balance = -1L;
    }

    protected CheckInResultModel(Parcel in) {
        result = in.readInt();
        // normal_reward is read before grand_reward, the reverse of the field declarations, to
        // match writeToParcel; changing only one side would swap the two rewards. Either may come
        // back null if null was written, unlike the no-argument constructor's defaults.
        normal_reward = in.readParcelable(CheckInRewardBean.class.getClassLoader());
        grand_reward = in.readParcelable(CheckInRewardBean.class.getClassLoader());
        balance = in.readLong();
        gift_stocks = in.createTypedArrayList(GiftStockBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeParcelable(normal_reward, flags);
        dest.writeParcelable(grand_reward, flags);
        dest.writeLong(balance);
        dest.writeTypedList(gift_stocks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckInResultModel> CREATOR = new Creator<CheckInResultModel>() {
        @Override
        public CheckInResultModel createFromParcel(Parcel in) {
            return new CheckInResultModel(in);
        }

        @Override
        public CheckInResultModel[] newArray(int size) {
            return new CheckInResultModel[size];
        }
    };

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public CheckInRewardBean getGrand_reward() {
        return grand_reward;
    }

    public CheckInRewardBean getNormal_reward() {
        return normal_reward;
    }

    /**
     * Returns the list itself, not a copy; after unparcelling it is null if a null list was
     * written.
     */
    public List<GiftStockBean> getGift_stocks() {
        return gift_stocks;
    }

    public void setGift_stocks(List<GiftStockBean> gift_stocks) {
        this.gift_stocks = gift_stocks;
    }

    public void setGrand_reward(CheckInRewardBean grand_reward) {
        this.grand_reward = grand_reward;
    }

    public void setNormal_reward(CheckInRewardBean normal_reward) {
        this.normal_reward = normal_reward;
    }

    public static class GiftStockBean implements Parcelable{
        private String key;
        private long stock;

        public GiftStockBean() {
        }

        /**
         * Reads key, then stock, the order GiftStockBean.writeToParcel writes them.
         */
        protected GiftStockBean(Parcel in) {
            key = in.readString();
            stock = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeLong(stock);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GiftStockBean> CREATOR = new Creator<GiftStockBean>() {
            @Override
            public GiftStockBean createFromParcel(Parcel in) {
                return new GiftStockBean(in);
            }

            @Override
            public GiftStockBean[] newArray(int size) {
                return new GiftStockBean[size];
            }
        };

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public long getStock() {
            return stock;
        }

        public void setStock(long stock) {
            this.stock = stock;
        }
    }
}
