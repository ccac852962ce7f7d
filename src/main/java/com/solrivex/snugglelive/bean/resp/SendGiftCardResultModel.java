/*
 * Holds a result code plus two strings, category and post, and moves them across Android Parcels.
 * writeToParcel and the Parcel constructor must keep the same order (the int, then category, then
 * post), or a read would place values in the wrong fields.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class SendGiftCardResultModel implements Parcelable {

    private int result;
    private String category;
    private String post;

    public SendGiftCardResultModel(){

    }

    /**
     * Rebuilds the object by reading fields in exactly the order writeToParcel wrote them. CREATOR
     * calls this when a parcel is unmarshalled.
     */
    protected SendGiftCardResultModel(Parcel in) {
        result = in.readInt();
        category = in.readString();
        post = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(category);
        dest.writeString(post);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendGiftCardResultModel> CREATOR = new Creator<SendGiftCardResultModel>() {
        @Override
        public SendGiftCardResultModel createFromParcel(Parcel in) {
            return new SendGiftCardResultModel(in);
        }

        @Override
        public SendGiftCardResultModel[] newArray(int size) {
            return new SendGiftCardResultModel[size];
        }
    };

    public void setCategory(String category) {
        this.category = category;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public String getCategory() {
        return category;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
