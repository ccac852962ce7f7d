/*
 * Carries an int result and a list of PaymentItemBean entries, each holding a string key, a double
 * price and two longs, balance and vip_duration. The outer parcel is result followed by the typed
 * list. Each entry is then rebuilt with PaymentItemBean.CREATOR in its own field order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentItemsModel implements Parcelable {

    private int result;
    /**
     * Declared as ArrayList, which is the type createTypedArrayList returns, so the Parcel
     * constructor assigns the result directly.
     */
    private ArrayList<PaymentItemBean> items;

    public PaymentItemsModel() {
    }

    protected PaymentItemsModel(Parcel in) {
        result = in.readInt();
        // A null items list is written as length -1 and comes back null rather than an empty list.
        items = in.createTypedArrayList(PaymentItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentItemsModel> CREATOR = new Creator<PaymentItemsModel>() {
        @Override
        public PaymentItemsModel createFromParcel(Parcel in) {
            return new PaymentItemsModel(in);
        }

        @Override
        public PaymentItemsModel[] newArray(int size) {
            return new PaymentItemsModel[size];
        }
    };

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public ArrayList<PaymentItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<PaymentItemBean> items) {
        this.items = items;
    }

    public static class PaymentItemBean implements Parcelable {

        private String key;
        /**
         * price is a double while balance and vip_duration are longs, and the parcel keeps those
         * types. A price such as 6.99 comes back unchanged, but reading it with readLong would
         * turn the same eight bytes into an unrelated integer.
         */
        private double price;
        private long balance;
        private long vip_duration;

        public PaymentItemBean() {
        }

        /**
         * Reads key, price, balance and vip_duration in the same order writeToParcel writes them.
         */
        protected PaymentItemBean(Parcel in) {
            key = in.readString();
            price = in.readDouble();
            balance = in.readLong();
            vip_duration = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeDouble(price);
            dest.writeLong(balance);
            dest.writeLong(vip_duration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaymentItemBean> CREATOR = new Creator<PaymentItemBean>() {
            @Override
            public PaymentItemBean createFromParcel(Parcel in) {
                return new PaymentItemBean(in);
            }

            @Override
            public PaymentItemBean[] newArray(int size) {
                return new PaymentItemBean[size];
            }
        };

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public long getVip_duration() {
            return vip_duration;
        }

        public void setVip_duration(long vip_duration) {
            this.vip_duration = vip_duration;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
