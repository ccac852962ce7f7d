/*
 * Holds the result of a WeChat login response (a result code, a token, its expire_at value and a
 * new-user flag) as a Parcelable, so it can be handed between Android components. The parcel
 * layout is set by writeToParcel and must be matched field for field by the Parcel constructor.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信登录结果
 */
public class UserWechatLoginResultModel implements Parcelable {
    private int result;

    /**
     * 时间戳
     */
    private long expire_at;
    /**
     * 令牌信息
     */
    private String token;

    private boolean new_user;

    /**
     * Leaves every field at its default (0, null, false) until the setters fill it.
     */
    public UserWechatLoginResultModel() {
    }

    /**
     * Reads in the order result, token, expire_at, new_user. This follows writeToParcel rather
     * than the field declaration order, and the two methods must stay aligned.
     */
    protected UserWechatLoginResultModel(Parcel in) {
        result = in.readInt();
        token = in.readString();
        expire_at = in.readLong();
        // new_user is stored as a byte, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        new_user = in.readByte() != 0;
    }

    public static final Creator<UserWechatLoginResultModel> CREATOR = new Creator<UserWechatLoginResultModel>() {
        @Override
        public UserWechatLoginResultModel createFromParcel(Parcel in) {
            return new UserWechatLoginResultModel(in);
        }

        @Override
        public UserWechatLoginResultModel[] newArray(int size) {
            return new UserWechatLoginResultModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(result);
        parcel.writeString(token);
        parcel.writeLong(expire_at);
        parcel.writeByte((byte) (new_user ? 1: 0));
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
