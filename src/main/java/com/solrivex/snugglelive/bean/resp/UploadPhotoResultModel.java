/*
 * Holds a result code and a list of photo strings, parcelled as an int followed by a string list
 * in that fixed order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UploadPhotoResultModel implements Parcelable {
    private int result;
    /**
     * Null until set. createStringArrayList returns an ArrayList copy of the written strings, or
     * null when a null list was written.
     */
    private List<String> photos;

    public UploadPhotoResultModel() {

    }

    protected UploadPhotoResultModel(Parcel in) {
        result = in.readInt();
        // Follows readInt because writeToParcel writes the int first. Both methods must keep this
        // order.
        photos = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeStringList(photos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadPhotoResultModel> CREATOR = new Creator<UploadPhotoResultModel>() {
        @Override
        public UploadPhotoResultModel createFromParcel(Parcel in) {
            return new UploadPhotoResultModel(in);
        }

        @Override
        public UploadPhotoResultModel[] newArray(int size) {
            return new UploadPhotoResultModel[size];
        }
    };

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
