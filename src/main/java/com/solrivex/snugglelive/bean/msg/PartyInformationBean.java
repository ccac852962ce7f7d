/*
 * Holds a party room's details and moves them between Android components as a Parcel. The
 * protected Parcel constructor and writeToParcel form a pair: writeToParcel emits the fields in
 * one fixed order and the constructor reads them back in that same order. Adding, removing or
 * reordering a field therefore means changing both together. CREATOR is what the platform uses to
 * rebuild instances, and it calls the Parcel constructor. The other methods are plain accessors
 * with no checks.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class PartyInformationBean implements Parcelable {
    private String session;
    private String notice;
    private String salutatory;
    private long users;
    private int flags;
    private String background;
    private String extension;
    private String name;
    private SimpleProfileBean founder;
    private String password;
    /**
     * Starts as an empty string only for objects built with the no-argument constructor; an object
     * rebuilt from a Parcel takes whatever was written, which may be null.
     */
    private String cover = "";
    private boolean staff;
    public PartyInformationBean() {
    }
    /**
     * Reads in the write order, not the declaration order: session, users, founder, name, notice,
     * salutatory, background, flags, extension, password, cover, staff.
     */
    protected PartyInformationBean(Parcel in) {
        session = in.readString();
        users = in.readLong();
        founder = in.readParcelable(SimpleProfileBean.class.getClassLoader());
        name = in.readString();
        notice = in.readString();
        salutatory = in.readString();
        background = in.readString();
        flags = in.readInt();
        extension = in.readString();
        password = in.readString();
        cover = in.readString();
        // The boolean travels as one byte; any nonzero byte reads back as true.
        staff=in.readByte() != 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(session);
        dest.writeLong(users);
        // The incoming write flags are passed on to the nested profile unchanged.
        dest.writeParcelable(founder, flags);
        dest.writeString(name);
        dest.writeString(notice);
        dest.writeString(salutatory);
        dest.writeString(background);
        // this.flags is required because the parameter named flags shadows the field; without it
        // the parcel write flags would be written instead of the stored value.
        dest.writeInt(this.flags);
        dest.writeString(extension);
        dest.writeString(password);
        dest.writeString(cover);
        dest.writeByte((byte) (staff ? 1 : 0));
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * The platform looks this field up by the name CREATOR when rebuilding instances.
     */
    public static final Creator<PartyInformationBean> CREATOR = new Creator<PartyInformationBean>() {
        @Override
        public PartyInformationBean createFromParcel(Parcel in) {
            return new PartyInformationBean(in);
        }

        @Override
        public PartyInformationBean[] newArray(int size) {
            return new PartyInformationBean[size];
        }
    };

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSalutatory(String salutatory) {
        this.salutatory = salutatory;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getNotice() {
        return notice;
    }

    public String getSalutatory() {
        return salutatory;
    }

    public String getBackground() {
        return background;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFounder(SimpleProfileBean founder) {
        this.founder = founder;
    }

    public String getName() {
        return name;
    }

    public void setUsers(long users) {
        this.users = users;
    }

    public long getUsers() {
        return users;
    }

    public SimpleProfileBean getFounder() {
        return founder;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public boolean isStaff() {
        return staff;
    }

    public void setStaff(boolean staff) {
        this.staff = staff;
    }
}
