/*
 * Pairs a UserProfileBean with a UserStatusBean and parcels both as nested Parcelables, profile
 * first and status second.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {

    private UserProfileBean profile;
    private UserStatusBean status;

    public UserBean() {

    }

    protected UserBean(Parcel in) {
        // Each nested read uses that class's own loader. Either field comes back null if null was
        // written, since writeParcelable records a null marker.
        profile = in.readParcelable(UserProfileBean.class.getClassLoader());
        status = in.readParcelable(UserStatusBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same flags go to both nested objects, so each writes in the caller's context.
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(status, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };


    public UserProfileBean getProfile() {
        return profile;
    }

    public UserStatusBean getStatus() {
        return status;
    }

    public void setProfile(UserProfileBean profile) {
        this.profile = profile;
    }

    public void setStatus(UserStatusBean status) {
        this.status = status;
    }
}
