/*
 * Pairs a NearbyUserProfileBean with a UserStatusBean and parcels them as two nested Parcelables,
 * profile first and status second; each nested object's own writeToParcel and CREATOR handle its
 * fields.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class NearbyUserBean implements Parcelable {

    private NearbyUserProfileBean profile;
    private UserStatusBean status;

    /**
     * Each readParcelable uses the nested class's loader to resolve the class name written by
     * writeParcelable, and yields null for a part that was null when written.
     */
    protected NearbyUserBean(Parcel in) {
        profile = in.readParcelable(NearbyUserProfileBean.class.getClassLoader());
        status = in.readParcelable(UserStatusBean.class.getClassLoader());
    }

    public static final Creator<NearbyUserBean> CREATOR = new Creator<NearbyUserBean>() {
        @Override
        public NearbyUserBean createFromParcel(Parcel in) {
            return new NearbyUserBean(in);
        }

        @Override
        public NearbyUserBean[] newArray(int size) {
            return new NearbyUserBean[size];
        }
    };

    public NearbyUserBean() {

    }

    public NearbyUserProfileBean getProfile() {
        return profile;
    }

    public UserStatusBean getStatus() {
        return status;
    }

    public void setProfile(NearbyUserProfileBean profile) {
        this.profile = profile;
    }

    public void setStatus(UserStatusBean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the constructor: profile, then status.
        dest.writeParcelable(profile,flags);
        dest.writeParcelable(status,flags);
    }
}
