/*
 * Carries a result code and a relationship int, parcelled in that order. There are no setters, so
 * in the shown code only the Parcel constructor assigns them; the no-arg constructor leaves both
 * at 0.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRelationshipModel implements Parcelable {

    private int result;
    private int relationship;

    protected UserRelationshipModel(Parcel in) {
        result = in.readInt();
        // Both fields are ints, so reading them in the wrong order would swap the values without
        // any error.
        relationship = in.readInt();
    }

    public static final Creator<UserRelationshipModel> CREATOR = new Creator<UserRelationshipModel>() {
        @Override
        public UserRelationshipModel createFromParcel(Parcel in) {
            return new UserRelationshipModel(in);
        }

        @Override
        public UserRelationshipModel[] newArray(int size) {
            return new UserRelationshipModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(relationship);
    }

    public UserRelationshipModel() {
    }

    public int getResult() {
        return result;
    }

    public int getRelationship() {
        return relationship;
    }
}
