/*
 * Holds a result code and a list of avatar strings, sent through a Parcel as one int and then one
 * string list.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UploadAvatarResultModel implements Parcelable {

    private int result;

    /**
     * Null until set. After a parcel round trip it is an ArrayList holding the same strings in the
     * same order, or null if null was written.
     */
    private List<String> avatars;

    public UploadAvatarResultModel(){

    }

    protected UploadAvatarResultModel(Parcel in) {
        result = in.readInt();
        // The read order, int before list, mirrors writeToParcel and must change together with it.
        avatars = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeStringList(avatars);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadAvatarResultModel> CREATOR = new Creator<UploadAvatarResultModel>() {
        @Override
        public UploadAvatarResultModel createFromParcel(Parcel in) {
            return new UploadAvatarResultModel(in);
        }

        @Override
        public UploadAvatarResultModel[] newArray(int size) {
            return new UploadAvatarResultModel[size];
        }
    };

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }
}
