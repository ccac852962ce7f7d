/*
 * Holds a result code and a float ratio, parcelled as result then ratio. Neither field has a
 * setter, so in the shown code only the Parcel constructor gives them values; an instance from the
 * no-arg constructor returns 0 and 0.0f.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPositiveRatingModel implements Parcelable {

    private int result;
    private float ratio;

    protected UserPositiveRatingModel(Parcel in) {
        result = in.readInt();
        // This read must follow readInt because writeToParcel writes the int first.
        ratio = in.readFloat();
    }

    public static final Creator<UserPositiveRatingModel> CREATOR = new Creator<UserPositiveRatingModel>() {
        @Override
        public UserPositiveRatingModel createFromParcel(Parcel in) {
            return new UserPositiveRatingModel(in);
        }

        @Override
        public UserPositiveRatingModel[] newArray(int size) {
            return new UserPositiveRatingModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeFloat(ratio);
    }

    public UserPositiveRatingModel() {
    }

    public int getResult() {
        return result;
    }

    public float getRatio() {
        return ratio;
    }

}
