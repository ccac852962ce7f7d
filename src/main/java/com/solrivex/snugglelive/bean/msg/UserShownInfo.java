/*
 * Holds the shown details of a user and can be passed between Android components as a Parcelable.
 * It parcels three strings, then level, gender and permission as ints, and the Parcel constructor
 * reads them back in that same order. It lacks the avatar_frame and vip_expire_at fields of
 * SimpleProfileBean and orders its ints differently, so the two parcel layouts cannot be swapped
 * for each other.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sender of a room chat message, as shown in the chat list.
 */
public class UserShownInfo implements Parcelable {
    private String id;
    private String nickname;
    private String avatar;
    /**
     * Primitive ints read 0 when unset, so a 0 here may mean the value was never set.
     */
    private int level;
    private int gender;
    private int permission;

    public UserShownInfo() {
    }

    /**
     * Must match writeToParcel field for field; the order here is level then gender, the reverse
     * of SimpleProfileBean.
     */
    protected UserShownInfo(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        level = in.readInt();
        gender = in.readInt();
        permission = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(level);
        dest.writeInt(gender);
        dest.writeInt(permission);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserShownInfo> CREATOR = new Creator<UserShownInfo>() {
        @Override
        public UserShownInfo createFromParcel(Parcel in) {
            return new UserShownInfo(in);
        }

        @Override
        public UserShownInfo[] newArray(int size) {
            return new UserShownInfo[size];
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }
}
