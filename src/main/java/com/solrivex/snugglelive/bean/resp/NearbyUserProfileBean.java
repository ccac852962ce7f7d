/*
 * Holds one nearby user's profile, four strings, four ints, four longs and a float distance, all
 * set and read through plain accessors, and passes the whole profile through an Android Parcel.
 * writeToParcel and the protected Parcel constructor alone define the wire layout, and they must
 * agree step for step because a Parcel stores raw values without names. That layout does not
 * follow declaration order: permission is written second, right after id, and distance, declared
 * before regist_date, comes last.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class NearbyUserProfileBean implements Parcelable {

    private String id;
    private String nickname;
    private String avatar;

    private String avatar_frame;
    private int gender;
    private int sexual_orientation;
    private int permission;
    private int level;
    private long experience;
    private long vip_expire_at;
    private float distance;

    private long regist_date;
    private long last_active;

    /**
     * Moving any read, for example putting permission after nickname, would make every later value
     * come from the wrong slot.
     */
    protected NearbyUserProfileBean(Parcel in) {
        id = in.readString();
        permission = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        avatar_frame = in.readString();
        gender = in.readInt();
        sexual_orientation = in.readInt();
        level = in.readInt();
        experience = in.readLong();
        vip_expire_at = in.readLong();
        regist_date = in.readLong();
        last_active = in.readLong();
        distance = in.readFloat();
    }

    /**
     * Android finds this field by reflection when NearbyUserBean calls readParcelable on a
     * profile; newArray returns an array of nulls.
     */
    public static final Creator<NearbyUserProfileBean> CREATOR = new Creator<NearbyUserProfileBean>() {
        @Override
        public NearbyUserProfileBean createFromParcel(Parcel in) {
            return new NearbyUserProfileBean(in);
        }

        @Override
        public NearbyUserProfileBean[] newArray(int size) {
            return new NearbyUserProfileBean[size];
        }
    };

    /**
     * Starts with null strings, zero numbers and a distance of 0.0f until setters fill it.
     */
    public NearbyUserProfileBean() {

    }

    public int getGender() {
        return gender;
    }

    public int getPermission() {
        return permission;
    }

    public int getLevel() {
        return level;
    }

    public int getSexual_orientation() {
        return sexual_orientation;
    }

    public long getExperience() {
        return experience;
    }

    public long getLast_active() {
        return last_active;
    }

    public long getRegist_date() {
        return regist_date;
    }

    public long getVip_expire_at() {
        return vip_expire_at;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_active(long last_active) {
        this.last_active = last_active;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setRegist_date(long regist_date) {
        this.regist_date = regist_date;
    }

    public void setSexual_orientation(int sexual_orientation) {
        this.sexual_orientation = sexual_orientation;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setVip_expire_at(long vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }


    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write type matters as much as the order: ints via writeInt, experience and the three
     * other longs via writeLong, distance via writeFloat, so each call must pair with the
     * same-typed read in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.permission);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.avatar_frame);
        dest.writeInt(this.gender);
        dest.writeInt(this.sexual_orientation);
        dest.writeInt(this.level);
        dest.writeLong(this.experience);
        dest.writeLong(vip_expire_at);
        dest.writeLong(regist_date);
        dest.writeLong(last_active);
        dest.writeFloat(this.distance);
    }
}
