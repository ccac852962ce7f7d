/*
 * Holds a result code and a post string, parcelled int first and then the string. It has getters
 * but no setters, so within this class its values come only from the Parcel constructor.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCommentBlogResltModel implements Parcelable {
    private int result;
    private String post;

    public UserCommentBlogResltModel() {

    }

    protected UserCommentBlogResltModel(Parcel in) {
        result = in.readInt();
        post = in.readString();
    }

    /**
     * CREATOR is declared before writeToParcel here, but member order in the class does not
     * matter. Only the read order in the constructor must match the write order.
     */
    public static final Creator<UserCommentBlogResltModel> CREATOR = new Creator<UserCommentBlogResltModel>() {
        @Override
        public UserCommentBlogResltModel createFromParcel(Parcel in) {
            return new UserCommentBlogResltModel(in);
        }

        @Override
        public UserCommentBlogResltModel[] newArray(int size) {
            return new UserCommentBlogResltModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(post);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getResult() {
        return result;
    }

    public String getPost() {
        return post;
    }
}
