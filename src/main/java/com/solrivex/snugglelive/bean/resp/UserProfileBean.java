/*
 * Describes one user's profile, with string ids and names, an avatar and avatar_frame, several
 * ints, four long values, distance, answer_ratio and an identity flag, plus a nested price holder,
 * and moves it all through a Parcel. writeToParcel and the Parcel constructor walk the same
 * sixteen fields in the same order, and the nested SerVicePricesBean goes through its own CREATOR.
 * The two constructors start from different states: the no-arg one sets defaults, and the Parcel
 * one replaces every field with what was written.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable user profile. Fields are written and read in one fixed order; service_prices is
 * written last.
 */
public class UserProfileBean implements Parcelable {

    private String id;
    private int permission;
    private String nickname;
    private String avatar;
    /**
     * Non-null for beans made with new UserProfileBean(). The Parcel constructor overwrites it, so
     * a null written into the parcel comes back as null.
     */
    private String avatar_frame = "";
    private int gender;
    private int sexual_orientation;
    private int level;
    private long experience;
    private long vip_expire_at;
    private long regist_date;
    private long last_active;
    /**
     * Starts at -1 rather than 0 only for beans built with the no-arg constructor; the Parcel
     * constructor replaces it with the written float.
     */
    private float distance = -1;
    private float answer_ratio;
    private boolean identity;

    // Parcelled last; created by the no-arg constructor
    private SerVicePricesBean service_prices;

    /**
     * Parcelable holder with a single int, private_chat, written and read as one int. Its Parcel
     * constructor is public, unlike the outer class's.
     */
    public static class SerVicePricesBean implements Parcelable {

        private int private_chat;

        public SerVicePricesBean(Parcel in) {
            // Reads exactly the one int that writeToParcel writes; any extra field needs a
            // matching read and write in the same order.
            private_chat = in.readInt();
        }

        public static final Creator<SerVicePricesBean> CREATOR = new Creator<SerVicePricesBean>() {
            @Override
            public SerVicePricesBean createFromParcel(Parcel in) {
                return new SerVicePricesBean(in);
            }

            @Override
            public SerVicePricesBean[] newArray(int size) {
                return new SerVicePricesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(private_chat);
        }

        public SerVicePricesBean() {
        }

        public int getPrivate_chat() {
            return private_chat;
        }

        public void setPrivate_chat(int private_chat) {
            this.private_chat = private_chat;
        }
    }


    /**
     * Mirrors writeToParcel field for field: strings, ints, longs, two floats, identity as a
     * byte, then service_prices. Adding a field means adding it at the same position on both sides.
     */
    protected UserProfileBean(Parcel in) {
        id = in.readString();
        permission = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        avatar_frame = in.readString();
        gender = in.readInt();
        sexual_orientation = in.readInt();
        level = in.readInt();
        // The four longs are read as experience, vip_expire_at, regist_date, last_active. They
        // share a type, so a misordered read swaps values without any error.
        experience = in.readLong();
        vip_expire_at = in.readLong();
        regist_date = in.readLong();
        last_active = in.readLong();
        // distance then answer_ratio are both floats, so swapping them would not fail; it would
        // silently exchange their values.
        distance = in.readFloat();
        answer_ratio = in.readFloat();
        identity = in.readByte() != 0;
        // readParcelable uses the given class loader to find SerVicePricesBean's CREATOR. If null
        // was written it returns null, and because this constructor does not run the no-arg one,
        // service_prices then stays null.
        service_prices = in.readParcelable(SerVicePricesBean.class.getClassLoader());
    }

    public static final Creator<UserProfileBean> CREATOR = new Creator<UserProfileBean>() {
        @Override
        public UserProfileBean createFromParcel(Parcel in) {
            return new UserProfileBean(in);
        }

        @Override
        public UserProfileBean[] newArray(int size) {
            return new UserProfileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(permission);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(avatar_frame);
        dest.writeInt(gender);
        dest.writeInt(sexual_orientation);
        dest.writeInt(level);
        dest.writeLong(experience);
        dest.writeLong(vip_expire_at);
        dest.writeLong(regist_date);
        dest.writeLong(last_active);
        dest.writeFloat(distance);
        dest.writeFloat(answer_ratio);
        // identity is stored as 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (identity ? 1 : 0));
        // Writes the nested holder's class name and contents, or a null marker when service_prices
        // is null. It stays in the last position to match the final read in the Parcel
        // constructor.
        dest.writeParcelable(service_prices, flags);
    }

    /**
     * This constructor creates service_prices, so beans made here always start with a
     * non-null price holder whose private_chat is 0.
     */
    public UserProfileBean() {
        service_prices = new SerVicePricesBean();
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

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }

    public float getAnswer_ratio() {
        return answer_ratio;
    }

    public void setAnswer_ratio(float answer_ratio) {
        this.answer_ratio = answer_ratio;
    }

    public void setVip_expire_at(long vip_expire_at) {
        this.vip_expire_at = vip_expire_at;
    }

    public SerVicePricesBean getService_prices() {
        // Can return null for beans rebuilt from a parcel that held no price holder, or after
        // setService_prices(null).
        return service_prices;
    }

    public void setService_prices(SerVicePricesBean service_prices) {
        this.service_prices = service_prices;
    }

    public boolean isIdentity() {
        return identity;
    }

    public void setIdentity(boolean identity) {
        this.identity = identity;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }
}
