/*
 * Wraps a result code and a list of SimpleProfileBean entries for Parcel transport. The list is
 * written as a typed list after the int and rebuilt with SimpleProfileBean.CREATOR.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;

import java.util.ArrayList;

public class StaffsResultModel implements Parcelable {
    private int result;// 结果代码

    /**
     * Left null by the no-argument constructor. A null list written with writeTypedList comes back
     * as null from createTypedArrayList, not as an empty list.
     */
    private ArrayList<SimpleProfileBean> staffs;

    public StaffsResultModel(){

    }

    protected StaffsResultModel(Parcel in) {
        result = in.readInt();
        // Uses the element CREATOR, so each entry must have been written by SimpleProfileBean's
        // own writeToParcel.
        staffs = in.createTypedArrayList(SimpleProfileBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(staffs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StaffsResultModel> CREATOR = new Creator<StaffsResultModel>() {
        @Override
        public StaffsResultModel createFromParcel(Parcel in) {
            return new StaffsResultModel(in);
        }

        @Override
        public StaffsResultModel[] newArray(int size) {
            return new StaffsResultModel[size];
        }
    };

    public void setStaffs(ArrayList<SimpleProfileBean> staffs) {
        this.staffs = staffs;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public ArrayList<SimpleProfileBean> getStaffs() {
        return staffs;
    }



}
