/*
 * Holds a short user profile and can travel between Android components as a Parcelable.
 * writeToParcel writes the four strings, then three ints, then the long, and the Parcel
 * constructor reads them back in exactly that order. Other message types in this package embed it,
 * and MsgUserJoin parcels it as the body of its content.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Short user profile carried in party, seat and game messages.
 */
public class SimpleProfileBean implements Parcelable {
    private String id;
    private String nickname;
    private String avatar;
    private String avatar_frame;
    /**
     * Primitive ints read 0 when unset, so a 0 in gender, level or permission cannot be told apart
     * from a missing value.
     */
    private int gender;
    private int level;
    private int permission;
    /**
     * A long, so values past the int limit of 2147483647 still fit. It is written with writeLong
     * and read with readLong to keep all 64 bits.
     */
    private long vip_expire_at;

    public SimpleProfileBean() {
    }

    /**
     * The order here must mirror writeToParcel. Swapping two ints, say level and gender, would not
     * fail; it would silently swap their values.
     */
    protected SimpleProfileBean(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        avatar_frame = in.readString();
        gender = in.readInt();
        level = in.readInt();
        permission = in.readInt();
        vip_expire_at = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(avatar_frame);
        dest.writeInt(gender);
        dest.writeInt(level);
        dest.writeInt(permission);
        dest.writeLong(vip_expire_at);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by its name to rebuild parcelled instances;
     * MsgUserJoin.ContentBean reads its body with readParcelable using this class's loader.
     */
    public static final Creator<SimpleProfileBean> CREATOR = new Creator<SimpleProfileBean>() {
        @Override
        public SimpleProfileBean createFromParcel(Parcel in) {
            return new SimpleProfileBean(in);
        }

        @Override
        public SimpleProfileBean[] newArray(int size) {
            return new SimpleProfileBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public long getVip_expire_at() {
        return vip_expire_at;
    }

    public void setVip_expire_at(long vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }
}
