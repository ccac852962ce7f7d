/*
 * Holds a result code and a list of audio strings, parcelled as an int followed by a string list.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UploadAudioResultModel implements Parcelable {

    private int result;

    /**
     * Declared as List but rebuilt from a parcel as an ArrayList by createStringArrayList. A null
     * list written by writeStringList reads back as null.
     */
    private List<String> audios;

    public UploadAudioResultModel(){

    }

    protected UploadAudioResultModel(Parcel in) {
        result = in.readInt();
        // Must come after readInt because writeToParcel writes the result first. Reading the list
        // first would take the result as the list length.
        audios = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeStringList(audios);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadAudioResultModel> CREATOR = new Creator<UploadAudioResultModel>() {
        @Override
        public UploadAudioResultModel createFromParcel(Parcel in) {
            return new UploadAudioResultModel(in);
        }

        @Override
        public UploadAudioResultModel[] newArray(int size) {
            return new UploadAudioResultModel[size];
        }
    };

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public List<String> getAudios() {
        return audios;
    }

    public void setAudios(List<String> audios) {
        this.audios = audios;
    }
}
