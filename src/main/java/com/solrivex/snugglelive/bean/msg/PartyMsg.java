/*
 * Wraps one string so it can be passed as a Parcel; the Parcel constructor reads exactly the
 * single string that writeToParcel writes, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class PartyMsg implements Parcelable {
    private String str;

    /**
     * The value is stored as given, null included.
     */
    public PartyMsg(String str) {
        this.str = str;
    }
    protected PartyMsg(Parcel in) {
        str = in.readString();
    }
    public String getStr() {
        return str;
    }
    public void setStr(String str) {
        this.str = str;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null str is written as null and read back as null.
        dest.writeString(str);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<PartyMsg> CREATOR = new Creator<PartyMsg>() {
        @Override
        public PartyMsg createFromParcel(Parcel in) {
            return new PartyMsg(in);
        }
        @Override
        public PartyMsg[] newArray(int size) {
            return new PartyMsg[size];
        }
    };
}
