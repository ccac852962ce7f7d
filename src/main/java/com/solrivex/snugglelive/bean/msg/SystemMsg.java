/*
 * Carries one text string and can be passed between Android components as a Parcelable. That
 * string is the only field, so writeToParcel and the Parcel constructor each handle just that one
 * value.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Local notice shown as a row of the room chat list.
 */
public class SystemMsg implements Parcelable {
    private String content;

    /**
     * There is no no-arg constructor, so every instance is built either with its text or from a
     * parcel.
     */
    public SystemMsg(String content) {
        this.content = content;
    }

    protected SystemMsg(Parcel in) {
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SystemMsg> CREATOR = new Creator<SystemMsg>() {
        @Override
        public SystemMsg createFromParcel(Parcel in) {
            return new SystemMsg(in);
        }

        @Override
        public SystemMsg[] newArray(int size) {
            return new SystemMsg[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
