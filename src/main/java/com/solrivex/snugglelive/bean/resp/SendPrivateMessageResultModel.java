/*
 * Carries an int result and a post string between components as an Android Parcelable, writing the
 * int first and the string second and reading them back in that order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class SendPrivateMessageResultModel implements Parcelable {

    private int result;
    /**
     * Starts as an empty string so a freshly built instance returns non-null from getPost. A
     * parcel read replaces it with whatever string was written, null included.
     */
    private String post = "";

    public SendPrivateMessageResultModel(){

    }

    protected SendPrivateMessageResultModel(Parcel in) {
        result = in.readInt();
        post = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(post);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendPrivateMessageResultModel> CREATOR = new Creator<SendPrivateMessageResultModel>() {
        @Override
        public SendPrivateMessageResultModel createFromParcel(Parcel in) {
            return new SendPrivateMessageResultModel(in);
        }

        @Override
        public SendPrivateMessageResultModel[] newArray(int size) {
            return new SendPrivateMessageResultModel[size];
        }
    };

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getPost() {
        return post;
    }
}
