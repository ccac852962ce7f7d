/*
 * Result code plus a list of tag strings, passable as a Parcel; writeToParcel writes result then
 * the list, and the Parcel constructor reads them back in that order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AnchorTagsModel implements Parcelable {
    private int result;
    private List<String> tags ;

    protected AnchorTagsModel(Parcel in) {
        result = in.readInt();
        // A list written as null comes back as null here, even though the public constructor
        // starts with an empty list.
        tags = in.createStringArrayList();
    }

    public static final Creator<AnchorTagsModel> CREATOR = new Creator<AnchorTagsModel>() {
        @Override
        public AnchorTagsModel createFromParcel(Parcel in) {
            return new AnchorTagsModel(in);
        }

        @Override
        public AnchorTagsModel[] newArray(int size) {
            return new AnchorTagsModel[size];
        }
    };

    /**
     * Because it starts with an empty list, getTags on a new instance returns an empty list, not
     * null, until setTags replaces it.
     */
    public AnchorTagsModel() {
        this.tags = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeStringList(tags);
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
