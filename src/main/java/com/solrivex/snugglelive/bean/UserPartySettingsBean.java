/*
 * Holds two per-user party room toggles, ear return and effect display, and carries them as a
 * Parcelable of two bytes. New objects start with ear return off and effects on; the Parcel
 * constructor overwrites both.
 */
package com.solrivex.snugglelive.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户收集房间信息
 */

public class UserPartySettingsBean implements Parcelable {
    private boolean isOpenEarReturn = false;//是否打开耳返
    private boolean isShowEffect = true;

    public UserPartySettingsBean() {
    }

    protected UserPartySettingsBean(Parcel in) {
        // Each flag travels as a single byte, 1 or 0, and any non-zero byte reads back as true.
        // The ear-return flag must come first to match writeToParcel.
        isOpenEarReturn = in.readByte() != 0;
        isShowEffect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte)(isOpenEarReturn?1:0));
        dest.writeByte((byte)(isShowEffect?1:0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserPartySettingsBean> CREATOR = new Creator<UserPartySettingsBean>() {
        @Override
        public UserPartySettingsBean createFromParcel(Parcel in) {
            return new UserPartySettingsBean(in);
        }

        @Override
        public UserPartySettingsBean[] newArray(int size) {
            return new UserPartySettingsBean[size];
        }
    };

    public void setOpenEarReturn(boolean openEarReturn) {
        this.isOpenEarReturn = openEarReturn;
    }

    public boolean isOpenEarReturn() {
        return isOpenEarReturn;
    }

    public boolean isShowEffect() {
        return isShowEffect;
    }

    public void setShowEffect(boolean showEffect) {
        this.isShowEffect = showEffect;
    }
}
