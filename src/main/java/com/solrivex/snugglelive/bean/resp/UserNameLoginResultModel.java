/*
 * Carries a login result code, a token and a long expire_at, with Parcel support. writeToParcel
 * and the Parcel constructor share the order result, token, expire_at, so the long is parcelled
 * last even though it is declared second.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserNameLoginResultModel implements Parcelable {

    private int result;
    private long expire_at;
    private String token;

    protected UserNameLoginResultModel(Parcel in) {
        result = in.readInt();
        // The string is read before the long; swapping these two reads would make readString
        // consume the bytes of expire_at.
        token = in.readString();
        expire_at = in.readLong();
    }

    public static final Creator<UserNameLoginResultModel> CREATOR = new Creator<UserNameLoginResultModel>() {
        @Override
        public UserNameLoginResultModel createFromParcel(Parcel in) {
            return new UserNameLoginResultModel(in);
        }

        @Override
        public UserNameLoginResultModel[] newArray(int size) {
            return new UserNameLoginResultModel[size];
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

    public UserNameLoginResultModel() {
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
