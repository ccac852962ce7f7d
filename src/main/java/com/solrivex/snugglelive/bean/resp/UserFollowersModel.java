/*
 * Holds a list of UserBean entries with a result code and a total count, and moves them between
 * components as a Parcel. writeToParcel and the Parcel constructor must use the same order, result
 * then users then total, which differs from the order the fields are declared in.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserFollowersModel implements Parcelable {

    private int result;
    private int total;
    private List<UserBean> users;

    protected UserFollowersModel(Parcel in) {
        result = in.readInt();
        // The list is read between the two ints because writeToParcel writes it second; reading
        // total before it would take the list's bytes as the count.
        users = in.createTypedArrayList(UserBean.CREATOR);
        total = in.readInt();
    }

    public static final Creator<UserFollowersModel> CREATOR = new Creator<UserFollowersModel>() {
        @Override
        public UserFollowersModel createFromParcel(Parcel in) {
            return new UserFollowersModel(in);
        }

        @Override
        public UserFollowersModel[] newArray(int size) {
            return new UserFollowersModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(users);
        dest.writeInt(total);
    }

    public UserFollowersModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
