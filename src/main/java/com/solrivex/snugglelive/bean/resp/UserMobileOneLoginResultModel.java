/*
 * Carries the outcome of a login call, made of a result code, a token, expire_at and a new_user
 * flag, and round-trips it through a Parcel. Both Parcel methods use the order result, token,
 * expire_at, new_user. The boolean goes last and is stored as one byte, which the reader compares
 * against zero.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMobileOneLoginResultModel implements Parcelable {

    private int result;
    private String token;
    /**
     * Declared before expire_at but parcelled after it.
     */
    private boolean new_user;
    private long expire_at;

    protected UserMobileOneLoginResultModel(Parcel in) {
        result = in.readInt();
        token = in.readString();
        expire_at = in.readLong();
        // Any non-zero byte reads as true. writeToParcel writes only 1 or 0, so a true new_user
        // comes back as true.
        new_user = in.readByte() != 0;
    }

    public static final Creator<UserMobileOneLoginResultModel> CREATOR = new Creator<UserMobileOneLoginResultModel>() {
        @Override
        public UserMobileOneLoginResultModel createFromParcel(Parcel in) {
            return new UserMobileOneLoginResultModel(in);
        }

        @Override
        public UserMobileOneLoginResultModel[] newArray(int size) {
            return new UserMobileOneLoginResultModel[size];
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
        dest.writeByte((byte) (new_user ? 1 : 0));
    }

    public UserMobileOneLoginResultModel() {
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


    public boolean isNew_user() {
        return new_user;
    }

    public void setNew_user(boolean new_user) {
        this.new_user = new_user;
    }
}
