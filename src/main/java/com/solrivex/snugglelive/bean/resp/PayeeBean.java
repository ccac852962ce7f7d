/*
 * Holds payee details as nine strings: bank code, card number, full name, mobile, province, city,
 * subbranch, bank name and user id. Instances come from three constructors. The nine-argument one
 * stores what it is given, the no-arg one fills every field with "", and the Parcel one reads the
 * nine strings in writeToParcel's order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class PayeeBean implements Parcelable {

    private String bank ;
    private String card_no ;
    private String full_name ;

    private String mobile ;

    private String province;
    private String city;
    private String subbranch;

    private String bank_name ;

    private String userId;

    /**
     * Parameters start with card number and user id, an order that matches neither the field
     * declarations nor the parcel, so callers must follow this signature. Null arguments are
     * stored as given.
     */
    public PayeeBean(String aCard_no, String aUserId, String aBank, String aBank_name, String aFull_name, String aMobile, String aProvince, String aCity, String aSubbranch){
        this.card_no = aCard_no;
        this.userId = aUserId;
        this.bank = aBank;
        this.bank_name = aBank_name;
        this.full_name = aFull_name;
        this.mobile = aMobile;
        this.province = aProvince;
        this.city = aCity;
        this.subbranch = aSubbranch;
    }

    /**
     * Reads nine strings in the order writeToParcel writes them. bank_name is third in the
     * parcel, ahead of full_name, not where it is declared.
     */
    protected PayeeBean(Parcel in) {
        bank = in.readString();
        card_no = in.readString();
        bank_name = in.readString();
        full_name = in.readString();
        mobile = in.readString();
        province = in.readString();
        city = in.readString();
        subbranch = in.readString();
        userId = in.readString();
    }

    /**
     * Writes bank_name third, which the Parcel constructor depends on; a new field has to go at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank);
        dest.writeString(card_no);
        dest.writeString(bank_name);
        dest.writeString(full_name);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(subbranch);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayeeBean> CREATOR = new Creator<PayeeBean>() {
        @Override
        public PayeeBean createFromParcel(Parcel in) {
            return new PayeeBean(in);
        }

        @Override
        public PayeeBean[] newArray(int size) {
            return new PayeeBean[size];
        }
    };

    /**
     * Every field starts as "" rather than null, so a fresh bean's getters need no null checks
     * until a setter stores null.
     */
    public PayeeBean() {
        bank = "";
        card_no = "";
        full_name = "";
        mobile = "";
        province = "";
        city = "";
        subbranch = "";
        bank_name = "";
        userId = "";
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank() {
        return bank;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCity() {
        return city;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
