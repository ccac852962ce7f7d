/*
 * Carries a card as an integer rank and a string suit across a Parcel. writeToParcel writes rank
 * then suit, and the Parcel constructor reads them in that same order, so both sides must change
 * together.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class PokerCardBean implements Parcelable {
    private int rank;
    private String suit;

    /**
     * Leaves rank at 0 and suit null until the setters are called.
     */
    public PokerCardBean() {
    }

    protected PokerCardBean(Parcel in) {
        rank = in.readInt();
        suit = in.readString();
    }

    public static final Creator<PokerCardBean> CREATOR = new Creator<PokerCardBean>() {
        @Override
        public PokerCardBean createFromParcel(Parcel in) {
            return new PokerCardBean(in);
        }

        @Override
        public PokerCardBean[] newArray(int size) {
            return new PokerCardBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        // A null suit is written as null and read back as null.
        dest.writeString(suit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSuit() {
        return suit;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }
}
