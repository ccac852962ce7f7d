/*
 * Result code and count pair that can be passed as a Parcel. It has getters but no setters, so in
 * the shown code both fields are filled only by the Parcel constructor; a new instance reports 0
 * for both.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class ActorFollowersCountModel implements Parcelable {

    private int result;
    private int count;

    public ActorFollowersCountModel() {
    }

    /**
     * Reads result before count, matching writeToParcel; reordering one side alone swaps the
     * values.
     */
    protected ActorFollowersCountModel(Parcel in) {
        result = in.readInt();
        count = in.readInt();
    }

    public static final Creator<ActorFollowersCountModel> CREATOR = new Creator<ActorFollowersCountModel>() {
        @Override
        public ActorFollowersCountModel createFromParcel(Parcel in) {
            return new ActorFollowersCountModel(in);
        }

        @Override
        public ActorFollowersCountModel[] newArray(int size) {
            return new ActorFollowersCountModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(count);
    }
}
