/*
 * Holds a result code and a list of repository entries, each pairing a gift string with a long
 * count. The outer model and RepositoryBean are both Parcelable. The outer model parcels its
 * result as one int. RepositoryBean writes gift and then count, and reads them back in that order.
 */
package com.solrivex.snugglelive.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftRepositoryModel implements Parcelable {

    private int result;
    private List<RepositoryBean> repository;

    public GiftRepositoryModel() {

    }

    public static final Creator<GiftRepositoryModel> CREATOR = new Creator<GiftRepositoryModel>() {
        @Override
        public GiftRepositoryModel createFromParcel(Parcel in) {
            return new GiftRepositoryModel(in);
        }

        @Override
        public GiftRepositoryModel[] newArray(int size) {
            return new GiftRepositoryModel[size];
        }
    };

    /**
     * Reads back the single int that writeToParcel writes.
     */
    protected GiftRepositoryModel(Parcel in) {
        result = in.readInt();
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<RepositoryBean> getRepository() {
        return repository;
    }

    public void setRepository(List<RepositoryBean> repository) {
        this.repository = repository;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
    }

    public static class RepositoryBean implements Parcelable {

        private String gift;
        /**
         * Stored as a long, so it is written with writeLong and must be read with readLong;
         * reading it with readInt would shift every later value.
         */
        private long count;

        public static final Creator<RepositoryBean> CREATOR = new Creator<RepositoryBean>() {
            @Override
            public RepositoryBean createFromParcel(Parcel in) {
                return new RepositoryBean(in);
            }

            @Override
            public RepositoryBean[] newArray(int size) {
                return new RepositoryBean[size];
            }
        };

        /**
         * Reads gift before count, mirroring writeToParcel, so both methods must change together.
         */
        protected RepositoryBean(Parcel in) {
            gift = in.readString();
            count = in.readLong();
        }

        public RepositoryBean() {

        }

        public long getCount() {
            return count;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public void setCount(long count) {
            this.count = count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gift);
            dest.writeLong(count);
        }

    }
}
