/*
 * Holds two int level values, one for check-in and one for daily tasks, and carries them as a
 * Parcelable. Both start at -1 and keep that value until a setter or a parcel replaces it.
 */
package com.solrivex.snugglelive.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  序列化：(签到或者日常任务)：小于等级的lv限制
 */

public class UnlockLevelConfigBean implements Parcelable {
    private int checkin = -1;
    private int dailytask = -1;

    public UnlockLevelConfigBean() {
    }

    protected UnlockLevelConfigBean(Parcel in) {
        // The read order, checkin then dailytask, mirrors writeToParcel. Swapping it would
        // silently exchange the two values, since both are ints.
        checkin = in.readInt();
        dailytask = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(checkin);
        dest.writeInt(dailytask);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UnlockLevelConfigBean> CREATOR = new Creator<UnlockLevelConfigBean>() {
        @Override
        public UnlockLevelConfigBean createFromParcel(Parcel in) {
            return new UnlockLevelConfigBean(in);
        }

        @Override
        public UnlockLevelConfigBean[] newArray(int size) {
            return new UnlockLevelConfigBean[size];
        }
    };

    public int getCheckin() {
        return checkin;
    }

    public int getDailytask() {
        return dailytask;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }

    public void setDailytask(int dailytask) {
        this.dailytask = dailytask;
    }
}
