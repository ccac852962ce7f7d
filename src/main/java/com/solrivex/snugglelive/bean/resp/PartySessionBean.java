/*
 * Holds one party session from a response (id, open_at, name, cover, founder, guest list, heat,
 * extension text and a password flag), with the nested UserInfoBean describing each person. Both
 * classes are Parcelable, so a session can be handed between Android components. The session's
 * parcel embeds the founder through writeParcelable and the guests through writeTypedList, so
 * UserInfoBean's own parcel layout is nested inside the session's. For each class, writeToParcel
 * and the Parcel constructor must walk the fields in the same order. Getters and setters only read
 * and store fields, with no validation.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PartySessionBean implements Parcelable {

    private String id;
    private long open_at;
    private String name;
    private String cover;
    private UserInfoBean founder;
    private int heat;
    private String extension;
    private boolean password;
    private List<UserInfoBean> guests;

    /**
     * Only cover gets a default here; every other reference field stays null, so on a fresh bean
     * getId, getName, getFounder, getGuests and getExtension return null.
     */
    public PartySessionBean(){
        cover = "";
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order:
     * guests comes right after founder and before heat. Changing the order on one side only shifts
     * every later read onto the wrong bytes. A cover that was written as null comes back null
     * here, unlike the "" default of the no-arg constructor.
     */
    protected PartySessionBean(Parcel in) {
        id = in.readString();
        open_at = in.readLong();
        name = in.readString();
        cover = in.readString();
        // readParcelable needs UserInfoBean's class loader to resolve the class name that
        // writeParcelable stored; a null founder is written as null and read back as null.
        founder = in.readParcelable(UserInfoBean.class.getClassLoader());
        // A null guests list is written as length -1 and comes back null, not empty; otherwise a
        // new ArrayList is filled by UserInfoBean.CREATOR.
        guests = in.createTypedArrayList(UserInfoBean.CREATOR);
        heat = in.readInt();
        extension = in.readString();
        // The flag travels as one byte: true is written as 1 and false as 0, and any nonzero byte
        // reads back as true.
        password = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(open_at);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeParcelable(founder, flags);
        dest.writeTypedList(guests);
        dest.writeInt(heat);
        dest.writeString(extension);
        dest.writeByte((byte) (password ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the exact name CREATOR when unparceling, so
     * readParcelable and typed lists of PartySessionBean depend on it.
     */
    public static final Creator<PartySessionBean> CREATOR = new Creator<PartySessionBean>() {
        @Override
        public PartySessionBean createFromParcel(Parcel in) {
            return new PartySessionBean(in);
        }

        @Override
        public PartySessionBean[] newArray(int size) {
            return new PartySessionBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public List<UserInfoBean> getGuests() {
        return guests;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserInfoBean getFounder() {
        return founder;
    }

    public long getOpen_at() {
        return open_at;
    }

    public void setOpen_at(long open_at) {
        this.open_at = open_at;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getHeat() {
        return heat;
    }

    public String getCover() {
        return cover;
    }

    public String getExtension() {
        return extension;
    }

    public String getName() {
        return name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFounder(UserInfoBean founder) {
        this.founder = founder;
    }

    public void setGuests(List<UserInfoBean> guests) {
        this.guests = guests;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public boolean isPassword() {
        return password;
    }

    /**
     * Describes one person in a session, used for the founder and for each guest.
     */
    public static class UserInfoBean implements Parcelable {

        private String id;
        private String nickname;
        private String avatar;
        private int gender;
        private int level;
        private long vip_expire_at;

        /**
         * Order is id, avatar, nickname, gender, level, vip_expire_at, matching writeToParcel
         * below. avatar precedes nickname here though the fields are declared the other way round.
         * Both are strings, so swapping them on one side would not throw and would silently
         * exchange the values.
         */
        protected UserInfoBean(Parcel in) {
            id = in.readString();
            avatar = in.readString();
            nickname = in.readString();
            gender = in.readInt();
            level = in.readInt();
            vip_expire_at = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(avatar);
            dest.writeString(nickname);
            dest.writeInt(gender);
            dest.writeInt(level);
            dest.writeLong(vip_expire_at);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        /**
         * Leaves every string null and every number zero; no defaults are applied.
         */
        public UserInfoBean() {

        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public int getGender() {
            return gender;
        }

        public long getVip_expire_at() {
            return vip_expire_at;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setVip_expire_at(long vip_expire_at) {
            this.vip_expire_at = vip_expire_at;
        }
    }

}
