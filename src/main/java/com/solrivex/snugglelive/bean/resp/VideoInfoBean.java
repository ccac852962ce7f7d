/*
 * Describes a video as a Parcelable bean: its id, duration, width-to-height ratio and a list of
 * profile strings. The no-arg constructor gives usable defaults, while the Parcel constructor
 * restores whatever writeToParcel stored, in the same field order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoBean implements Parcelable {
    /**
     * ID
     */
    private String id;
    /**
     * 时长
     */
    private int duration;
    /**
     * 宽高比
     */
    private float wh_ratio;
    /**
     * 视频封面
     */
    private List<String> profiles;

    /**
     * Starts each field at a non-null default so that a fresh bean needs no null checks. Duration
     * is 0, wh_ratio is 1 (width equal to height), and profiles is an empty mutable list.
     */
    public VideoInfoBean() {
        id = "";
        duration = 0;
        wh_ratio = 1f;
        profiles = new ArrayList<>();
    }


    /**
     * Reads id, duration, wh_ratio and profiles in the order writeToParcel wrote them. Unlike the
     * no-arg constructor, this one keeps the parcel's values, so a bean parcelled with a null
     * profiles list comes back with null.
     */
    protected VideoInfoBean(Parcel in) {
        id = in.readString();
        duration = in.readInt();
        wh_ratio = in.readFloat();
        profiles = in.createStringArrayList();
    }

    public static final Creator<VideoInfoBean> CREATOR = new Creator<VideoInfoBean>() {
        @Override
        public VideoInfoBean createFromParcel(Parcel in) {
            return new VideoInfoBean(in);
        }

        @Override
        public VideoInfoBean[] newArray(int size) {
            return new VideoInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(duration);
        parcel.writeFloat(wh_ratio);
        parcel.writeStringList(profiles);
    }

    /**
     * Stores the given list as it is, including null, which replaces the non-null default.
     */
    public void setProfiles(List<String> profiles) {
        this.profiles = profiles;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<String> getProfiles() {
        return profiles;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public float getWh_ratio() {
        return wh_ratio;
    }

    public void setWh_ratio(float wh_ratio) {
        this.wh_ratio = wh_ratio;
    }
}
