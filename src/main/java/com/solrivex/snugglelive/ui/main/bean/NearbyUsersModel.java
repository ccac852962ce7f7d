/*
 * Holds a result code, a total count and a list of nearby user entries, and carries them between
 * Android components through a Parcel. The Parcel constructor reads the fields in the same order
 * that writeToParcel writes them: result, then users, then total.
 */
package com.solrivex.snugglelive.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrivex.snugglelive.bean.resp.NearbyUserBean;

import java.util.List;

public class NearbyUsersModel implements Parcelable {

    private int result;
    private int total;
    private List<NearbyUserBean> users;

    public void setUsers(List<NearbyUserBean> users) {
        this.users = users;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public List<NearbyUserBean> getUsers() {
        return users;
    }

    public NearbyUsersModel() {
    }

    /**
     * The reads must follow writeToParcel's order exactly. If the list and total steps were
     * swapped, the list read would consume the integer slot and every later read would be shifted.
     */
    protected NearbyUsersModel(Parcel in) {
        result = in.readInt();
        users = in.createTypedArrayList(NearbyUserBean.CREATOR);
        total = in.readInt();
    }

    public static final Creator<NearbyUsersModel> CREATOR = new Creator<NearbyUsersModel>() {
        @Override
        public NearbyUsersModel createFromParcel(Parcel in) {
            return new NearbyUsersModel(in);
        }

        @Override
        public NearbyUsersModel[] newArray(int size) {
            return new NearbyUsersModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // A null users list is written as a null marker, so the restored object also gets null
        // rather than an empty list.
        dest.writeTypedList(users);
        dest.writeInt(total);
    }


}
