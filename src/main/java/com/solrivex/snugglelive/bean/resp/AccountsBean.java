/*
 * Two yes/no flags, username and mobile, that can be passed as a Parcel. writeToParcel writes
 * username then mobile, one byte each, and the Parcel constructor reads them back in that order;
 * changing the order on one side alone would swap the two values.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountsBean implements Parcelable {
    private boolean username;
    private boolean mobile;

    public AccountsBean() {
    }

    protected AccountsBean(Parcel in) {
        // Any nonzero byte reads as true, though writeToParcel only ever writes 1 or 0.
        username = in.readByte() != 0;
        mobile = in.readByte() != 0;
    }

    public static final Creator<AccountsBean> CREATOR = new Creator<AccountsBean>() {
        @Override
        public AccountsBean createFromParcel(Parcel in) {
            return new AccountsBean(in);
        }

        @Override
        public AccountsBean[] newArray(int size) {
            return new AccountsBean[size];
        }
    };

    public boolean isUsername() {
        return username;
    }

    public void setUsername(boolean username) {
        this.username = username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (username ? 1 : 0));
        dest.writeByte((byte) (mobile ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public boolean isMobile() {
        return mobile;
    }
}
