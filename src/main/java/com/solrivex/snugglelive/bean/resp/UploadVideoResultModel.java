/*
 * Holds a result code and a list of video strings, parcelled as an int followed by a string list
 * in that fixed order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UploadVideoResultModel implements Parcelable {
    private int result;
    /**
     * Null until set. A parcel read yields an ArrayList with the written strings in order, or null
     * when null was written.
     */
    private List<String> videos;

    public UploadVideoResultModel() {

    }

    protected UploadVideoResultModel(Parcel in) {
        result = in.readInt();
        // Reads the list only after the int, mirroring writeToParcel. Changing one side alone
        // would misalign the data.
        videos = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeStringList(videos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadVideoResultModel> CREATOR = new Creator<UploadVideoResultModel>() {
        @Override
        public UploadVideoResultModel createFromParcel(Parcel in) {
            return new UploadVideoResultModel(in);
        }

        @Override
        public UploadVideoResultModel[] newArray(int size) {
            return new UploadVideoResultModel[size];
        }
    };

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }
}
