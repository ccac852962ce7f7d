/*
 * Collects the settings chosen when opening a party room (name, texts, cover and background images
 * with their post ids, flags, password, staff list and audio or display toggles) and carries them
 * as a Parcelable. Strings default to an empty string rather than null, partyFlags defaults to 1,
 * and the three toggles start false, true and true. The Parcel constructor replaces each default
 * with the parcelled value, in the same order that writeToParcel writes them.
 */
package com.solrivex.snugglelive.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;

import java.util.ArrayList;

/**
 * 开通房间收集信息
 */

public class OpenPartySettingsBean implements Parcelable {
    /**
     * With empty-string defaults, these getters return non-null until a setter passes null. A null
     * string still parcels and reads back as null.
     */
    private String partyName = "";
    private String partyWelcom = "";
    private String partyAnnouncement = "";
    private String partyCover = "";
    private String partyExtensionModule = "";
    private String partyCoverPostId = "";
    private int partyFlags = 1;//房间属性 房间标签

    private String partyPassword = "";
    /**
     * The list starts empty rather than null, so callers can add staff without a null check.
     */
    private ArrayList<SimpleProfileBean> staffs = new ArrayList<>();//房间管理员
    private boolean isOpenEarReturn = false;//是否打开耳返
    private boolean isShowEffect = true;
    private boolean isShowChat = true;

    private String partyBackground = "";//室主背景
    private String partyBackgroundPostId = "";

    public OpenPartySettingsBean() {
    }

    protected OpenPartySettingsBean(Parcel in) {
        partyName = in.readString();
        partyWelcom = in.readString();
        partyAnnouncement = in.readString();
        partyCover = in.readString();
        partyExtensionModule = in.readString();
        partyCoverPostId = in.readString();
        partyFlags = in.readInt();
        partyPassword = in.readString();
        // createTypedArrayList rebuilds each element through SimpleProfileBean.CREATOR and pairs
        // with writeTypedList. A null list written there reads back as null here.
        staffs = in.createTypedArrayList(SimpleProfileBean.CREATOR);
        // Each boolean takes one byte, 1 or 0, and the three must be read in the order ear return,
        // effect, chat.
        isOpenEarReturn = in.readByte() != 0;
        isShowEffect = in.readByte() != 0;
        isShowChat = in.readByte() != 0;
        partyBackground = in.readString();
        partyBackgroundPostId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partyName);
        dest.writeString(partyWelcom);
        dest.writeString(partyAnnouncement);
        dest.writeString(partyCover);
        dest.writeString(partyExtensionModule);
        dest.writeString(partyCoverPostId);
        dest.writeInt(partyFlags);
        dest.writeString(partyPassword);
        // writeTypedList writes the element count followed by each element's own fields.
        dest.writeTypedList(staffs);
        dest.writeByte((byte)(isOpenEarReturn?1:0));
        dest.writeByte((byte)(isShowEffect?1:0));
        dest.writeByte((byte)(isShowChat?1:0));
        dest.writeString(partyBackground);
        dest.writeString(partyBackgroundPostId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenPartySettingsBean> CREATOR = new Creator<OpenPartySettingsBean>() {
        @Override
        public OpenPartySettingsBean createFromParcel(Parcel in) {
            return new OpenPartySettingsBean(in);
        }

        @Override
        public OpenPartySettingsBean[] newArray(int size) {
            return new OpenPartySettingsBean[size];
        }
    };

    public String getPartyCoverPostId() {
        return partyCoverPostId;
    }

    public void setPartyCoverPostId(String partyCoverPostId) {
        this.partyCoverPostId = partyCoverPostId;
    }

    public String getPartyAnnouncement() {
        return partyAnnouncement;
    }

    public String getPartyCover() {
        return partyCover;
    }

    public String getPartyExtensionModule() {
        return partyExtensionModule;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPartyWelcom() {
        return partyWelcom;
    }

    public void setPartyAnnouncement(String partyAnnouncement) {
        this.partyAnnouncement = partyAnnouncement;
    }

    public void setPartyCover(String partyCover) {
        this.partyCover = partyCover;
    }

    public void setPartyExtensionModule(String partyExtensionModule) {
        this.partyExtensionModule = partyExtensionModule;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyWelcom(String partyWelcom) {
        this.partyWelcom = partyWelcom;
    }

    public void setShowEffect(boolean showEffect) {
        this.isShowEffect = showEffect;
    }

    public boolean isOpenEarReturn() {
        return isOpenEarReturn;
    }

    public boolean isShowEffect() {
        return isShowEffect;
    }

    /**
     * 是否打开耳返
     */
    public void setOpenEarReturn(boolean openEarReturn) {
        this.isOpenEarReturn = openEarReturn;
    }

    public boolean isShowChat() {
        return isShowChat;
    }

    public void setShowChat(boolean showChat) {
        this.isShowChat = showChat;
    }

    public String getPartyBackground() {
        return partyBackground;
    }

    public String getPartyBackgroundPostId() {
        return partyBackgroundPostId;
    }

    public void setPartyBackground(String partyBackground) {
        this.partyBackground = partyBackground;
    }

    public void setPartyBackgroundPostId(String partyBackgroundPostId) {
        this.partyBackgroundPostId = partyBackgroundPostId;
    }

    public int getPartyFlags() {
        return partyFlags;
    }

    public void setPartyFlags(int partyFlags) {
        this.partyFlags = partyFlags;
    }

    public String getPartyPassword() {
        return partyPassword;
    }

    public void setPartyPassword(String partyPassword) {
        this.partyPassword = partyPassword;
    }

    public ArrayList<SimpleProfileBean> getStaffs() {
        // This returns the held list itself, not a copy, so changes made to it alter this bean.
        return staffs;
    }

    public void setStaffs(ArrayList<SimpleProfileBean> staffs) {
        this.staffs = staffs;
    }
}
