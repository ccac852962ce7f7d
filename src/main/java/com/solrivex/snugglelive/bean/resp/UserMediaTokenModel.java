/*
 * Carries a result code, a token string and a long expire_at, and round-trips them through a
 * Parcel. The Parcel constructor reads result, token, expire_at in the same order that
 * writeToParcel writes them, which is not the declaration order, so a new field has to go at the
 * same position on both sides.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMediaTokenModel implements Parcelable {

    private int result;
    private long expire_at;
    private String token;

    protected UserMediaTokenModel(Parcel in) {
        result = in.readInt();
        // Token comes before expire_at here because writeToParcel writes the string before the
        // long.
        token = in.readString();
        expire_at = in.readLong();
    }

    public static final Creator<UserMediaTokenModel> CREATOR = new Creator<UserMediaTokenModel>() {
        @Override
        public UserMediaTokenModel createFromParcel(Parcel in) {
            return new UserMediaTokenModel(in);
        }

        @Override
        public UserMediaTokenModel[] newArray(int size) {
            return new UserMediaTokenModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(token);
        dest.writeLong(expire_at);
    }

    public UserMediaTokenModel() {
    }

    public int getResult() {
        return result;
    }

    public long getExpire_at() {
        return expire_at;
    }

    public String getToken() {
        return token;
    }

    public void setExpire_at(long expire_at) {
        this.expire_at = expire_at;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
