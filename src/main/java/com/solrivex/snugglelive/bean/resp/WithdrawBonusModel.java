/*
 * Carries the result of a withdrawal request, a result code plus the order ID, as a Parcelable
 * whose write and read order must match.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现请求 结果
 */
public class WithdrawBonusModel implements Parcelable {
    /**
     * 请求的订单ID
     */
    private String order;

    private int result;

    /**
     * Leaves result at 0 and order null until the setters fill them.
     */
    public WithdrawBonusModel() {
    }

    /**
     * Reads result and then order, the same order writeToParcel uses; a null order is carried
     * through by writeString and readString.
     */
    protected WithdrawBonusModel(Parcel in) {
        result = in.readInt();
        order = in.readString();
    }

    public static final Creator<WithdrawBonusModel> CREATOR = new Creator<WithdrawBonusModel>() {
        @Override
        public WithdrawBonusModel createFromParcel(Parcel in) {
            return new WithdrawBonusModel(in);
        }

        @Override
        public WithdrawBonusModel[] newArray(int size) {
            return new WithdrawBonusModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(result);
        parcel.writeString(order);
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
