/*
 * Carries an integer result and a list of avatar-frame entries, and moves both between Android
 * components through a Parcel. The outer model writes its result and then the whole list with
 * writeTypedList. On the way back, AvatarFrameBean.CREATOR rebuilds each entry, so the outer read
 * depends on the inner bean keeping its own read order. Each entry holds two strings and two
 * longs, passed through plain getters and setters with no checks.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AvailableAvatarFramesModel implements Parcelable {
    private int result;

    private ArrayList<AvatarFrameBean> avatar_frames;

    public AvailableAvatarFramesModel() {
    }

    /**
     * Reads in the same order writeToParcel writes: the int first, then the list.
     * createTypedArrayList returns null when a null list was written, so avatar_frames can be null
     * after unparcelling.
     */
    protected AvailableAvatarFramesModel(Parcel in) {
        result = in.readInt();
        avatar_frames = in.createTypedArrayList(AvatarFrameBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(avatar_frames);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this model.
     */
    public ArrayList<AvatarFrameBean> getAvatar_frames() {
        return avatar_frames;
    }

    public void setAvatar_frames(ArrayList<AvatarFrameBean> avatar_frames) {
        this.avatar_frames = avatar_frames;
    }

    public static final Creator<AvailableAvatarFramesModel> CREATOR = new Creator<AvailableAvatarFramesModel>() {
        @Override
        public AvailableAvatarFramesModel createFromParcel(Parcel in) {
            return new AvailableAvatarFramesModel(in);
        }

        @Override
        public AvailableAvatarFramesModel[] newArray(int size) {
            return new AvailableAvatarFramesModel[size];
        }
    };

    public static class AvatarFrameBean implements Parcelable{
        private String id;
        private String key;
        private long expire_at;
        private long issue_at;

        public AvatarFrameBean() {
        }

        /**
         * issue_at is read before expire_at, the reverse of the field declarations. This must keep
         * matching writeToParcel exactly, or the two longs would silently swap.
         */
        protected AvatarFrameBean(Parcel in) {
            id = in.readString();
            key = in.readString();
            issue_at = in.readLong();
            expire_at = in.readLong();
        }

        public static final Creator<AvatarFrameBean> CREATOR = new Creator<AvatarFrameBean>() {
            @Override
            public AvatarFrameBean createFromParcel(Parcel in) {
                return new AvatarFrameBean(in);
            }

            @Override
            public AvatarFrameBean[] newArray(int size) {
                return new AvatarFrameBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(key);
            dest.writeLong(issue_at);
            dest.writeLong(expire_at);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public void setExpire_at(long expire_at) {
            this.expire_at = expire_at;
        }

        public long getExpire_at() {
            return expire_at;
        }

        public long getIssue_at() {
            return issue_at;
        }

        public void setIssue_at(long issue_at) {
            this.issue_at = issue_at;
        }
    }
}
