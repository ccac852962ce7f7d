/*
 * Holds one payment item's asset data: a string key, a float discount and a long price before
 * discount, parcelled in that order. Nothing in this class combines discount with price; the
 * values are stored as given.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentItemAssetBean implements Parcelable {

    private String key;
    private float discount;
    private long price_before_discount;

    /**
     * Defaults are key "", discount 1.0f and price 0. The Parcel constructor does not apply them,
     * so a key written as null reads back null.
     */
    public PaymentItemAssetBean(){
        key = "";
        discount = 1.0f;
        price_before_discount = 0;
    }

    protected PaymentItemAssetBean(Parcel in) {
        key = in.readString();
        // The discount is written with writeFloat and must be read with readFloat. Reading it as a
        // double would consume extra bytes and misalign the long price that follows.
        discount = in.readFloat();
        price_before_discount = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeFloat(discount);
        dest.writeLong(price_before_discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentItemAssetBean> CREATOR = new Creator<PaymentItemAssetBean>() {
        @Override
        public PaymentItemAssetBean createFromParcel(Parcel in) {
            return new PaymentItemAssetBean(in);
        }

        @Override
        public PaymentItemAssetBean[] newArray(int size) {
            return new PaymentItemAssetBean[size];
        }
    };

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public float getDiscount() {
        return discount;
    }

    public long getPrice_before_discount() {
        return price_before_discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setPrice_before_discount(long price_before_discount) {
        this.price_before_discount = price_before_discount;
    }
}
