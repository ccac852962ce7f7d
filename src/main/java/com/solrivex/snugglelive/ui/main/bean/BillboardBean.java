/*
 * Parcelable holder of a banner image and its detail page, written to and read from a Parcel as
 * two strings in the same order.
 */
package com.solrivex.snugglelive.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Banner of the party list (billboard/index.json): its image and its detail page.
 */
public class BillboardBean implements Parcelable {
    private String banner;
    private String detail;

    public BillboardBean() {
    }

    /**
     * Reads banner and then detail, the order writeToParcel writes them; changing one side alone
     * swaps the two values.
     */
    protected BillboardBean(Parcel in) {
        banner = in.readString();
        detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banner);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<BillboardBean> CREATOR = new Creator<BillboardBean>() {
        @Override
        public BillboardBean createFromParcel(Parcel in) {
            return new BillboardBean(in);
        }

        @Override
        public BillboardBean[] newArray(int size) {
            return new BillboardBean[size];
        }
    };

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
