/*
 * Parcelable holder for a single int result, written by writeToParcel and read back by the Parcel
 * constructor as one int.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalResultModel implements Parcelable {
    private int result;

    protected NormalResultModel(Parcel in) {
        result = in.readInt();
    }

    /**
     * Android uses this field to rebuild the model from a Parcel; newArray leaves every slot null.
     */
    public static final Creator<NormalResultModel> CREATOR = new Creator<NormalResultModel>() {
        @Override
        public NormalResultModel createFromParcel(Parcel in) {
            return new NormalResultModel(in);
        }

        @Override
        public NormalResultModel[] newArray(int size) {
            return new NormalResultModel[size];
        }
    };

    /**
     * result starts at 0 until setResult is called.
     */
    public NormalResultModel() {

    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
    }
}
