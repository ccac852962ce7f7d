/*
 * Bundles a result code with a user's UserProfileBean, UserStatusBean and AccountsBean, and
 * parcels them as result, profile, status, accounts. Each nested object goes out through
 * writeParcelable and comes back through readParcelable with its own class's loader, so the nested
 * types' own Parcel methods decide their layout.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfileResultModel implements Parcelable {

    private int result;
    private UserProfileBean profile;
    private UserStatusBean status;

    /**
     * Non-null only for instances from the no-arg constructor. The Parcel constructor overwrites
     * it with whatever was written, which may be null.
     */
    private AccountsBean accounts = new AccountsBean();

    protected UserProfileResultModel(Parcel in) {
        result = in.readInt();
        // Each read uses that class's loader to find its CREATOR. A null written by
        // writeParcelable comes back as null, and profile and status have no default to fall back
        // on.
        profile = in.readParcelable(UserProfileBean.class.getClassLoader());
        status = in.readParcelable(UserStatusBean.class.getClassLoader());
        accounts = in.readParcelable(AccountsBean.class.getClassLoader());
    }

    public static final Creator<UserProfileResultModel> CREATOR = new Creator<UserProfileResultModel>() {
        @Override
        public UserProfileResultModel createFromParcel(Parcel in) {
            return new UserProfileResultModel(in);
        }

        @Override
        public UserProfileResultModel[] newArray(int size) {
            return new UserProfileResultModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(accounts, flags);
    }

    public UserProfileResultModel() {
    }


    public void setProfile(UserProfileBean profile) {
        this.profile = profile;
    }

    public void setStatus(UserStatusBean status) {
        this.status = status;
    }

    public UserProfileBean getProfile() {
        return profile;
    }

    public UserStatusBean getStatus() {
        return status;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public AccountsBean getAccounts() {
        return accounts;
    }

    public void setAccounts(AccountsBean accounts) {
        this.accounts = accounts;
    }
}
