/*
 * Holds two integers, result and total, and carries them across Android Parcel boundaries;
 * writeToParcel and the Parcel constructor must keep the same order, result then total.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class InvitedUsersModel implements Parcelable {
    private int result;

    /**
     * 总数量
     */
    private int total;

    /**
     * Reads the fields in the exact order writeToParcel wrote them; swapping the two reads would
     * silently exchange the values, since both are ints.
     */
    protected InvitedUsersModel(Parcel in) {
        result = in.readInt();
        total = in.readInt();
    }

    public static final Creator<InvitedUsersModel> CREATOR = new Creator<InvitedUsersModel>() {
        @Override
        public InvitedUsersModel createFromParcel(Parcel in) {
            return new InvitedUsersModel(in);
        }

        @Override
        public InvitedUsersModel[] newArray(int size) {
            return new InvitedUsersModel[size];
        }
    };

    /**
     * Leaves both counts at 0 until the setters are called.
     */
    public InvitedUsersModel() {

    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(total);
    }
}
