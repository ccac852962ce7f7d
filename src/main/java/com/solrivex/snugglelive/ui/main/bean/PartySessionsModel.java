/*
 * Carries a result code plus two lists of party session entries, the main sessions and a
 * recommended set. It serialises them through a Parcel in the order result, sessions, recommended,
 * and the Parcel constructor reads them back in that same order.
 */
package com.solrivex.snugglelive.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrivex.snugglelive.bean.resp.PartySessionBean;

import java.util.ArrayList;
import java.util.List;

public class PartySessionsModel implements Parcelable {

    private int result;
    private List<PartySessionBean> sessions;
    /**
     * Starts as an empty list, so a newly built model returns a non-null list from getRecommended
     * until setRecommended replaces it. A model restored from a Parcel takes whatever was written
     * instead, which can be null.
     */
    private List<PartySessionBean> recommended=new ArrayList<>();

    protected PartySessionsModel(Parcel in) {
        result = in.readInt();
        sessions = in.createTypedArrayList(PartySessionBean.CREATOR);
        // Both lists are rebuilt with the same CREATOR, so only the read order tells them apart.
        // Reading recommended before sessions would silently swap the two lists without any error.
        recommended = in.createTypedArrayList(PartySessionBean.CREATOR);
    }

    public static final Creator<PartySessionsModel> CREATOR = new Creator<PartySessionsModel>() {
        @Override
        public PartySessionsModel createFromParcel(Parcel in) {
            return new PartySessionsModel(in);
        }

        @Override
        public PartySessionsModel[] newArray(int size) {
            return new PartySessionsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(sessions);
        dest.writeTypedList(recommended);
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<PartySessionBean> getSessions() {
        return sessions;
    }

    public void setSessions(List<PartySessionBean> sessions) {
        this.sessions = sessions;
    }

    public List<PartySessionBean> getRecommended() {
        return recommended;
    }

    /**
     * Replaces the list reference itself, so passing null discards the empty-list default.
     */
    public void setRecommended(List<PartySessionBean> recommended) {
        this.recommended = recommended;
    }

    public PartySessionsModel() {
    }
}
