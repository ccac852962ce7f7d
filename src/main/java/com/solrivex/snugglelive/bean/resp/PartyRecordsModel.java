/*
 * Carries a result code, a total count and a list of PartyBean records, and moves them through an
 * Android Parcel. The outer writeToParcel writes result, the list and then total, delegating each
 * list element to PartyBean.writeToParcel, and the protected constructor reads in the same order,
 * using PartyBean.CREATOR for the elements. PartyBean has the same ten fields and wire order as
 * LiveRecordsModel.LiveBean but is a separate class, so changing one leaves the other untouched.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PartyRecordsModel implements Parcelable {


    /**
     * total is written after the list, not beside result; writeTypedList puts a count first, -1
     * for a null list, then each PartyBean's values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeTypedList(records);
        dest.writeInt(this.total);
    }

    private int result;
    private int total;
    private List<PartyBean> records;

    /**
     * Reads result, the list and total in write order; a list written as null comes back null, and
     * an empty one comes back as an empty ArrayList.
     */
    protected PartyRecordsModel(Parcel in) {
        result = in.readInt();
        records = in.createTypedArrayList(PartyBean.CREATOR);
        total = in.readInt();
    }

    /**
     * Looked up by name by Android when a PartyRecordsModel is unparcelled; newArray allocates an
     * array of nulls.
     */
    public static final Creator<PartyRecordsModel> CREATOR = new Creator<PartyRecordsModel>() {
        @Override
        public PartyRecordsModel createFromParcel(Parcel in) {
            return new PartyRecordsModel(in);
        }

        @Override
        public PartyRecordsModel[] newArray(int size) {
            return new PartyRecordsModel[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setRecords(List<PartyBean> records) {
        this.records = records;
    }

    public List<PartyBean> getRecords() {
        return records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves result and total at 0 and records null until set.
     */
    public PartyRecordsModel() {

    }

    /**
     * A single record of two strings and eight longs, stored in the Parcel as raw values without
     * names, so reading back depends entirely on matching order and types.
     */
    public static class PartyBean implements Parcelable {

        /**
         * actor sits between duration and quota here, not where it is declared; the constructor
         * below reads it at the same point.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeLong(this.open_at);
            dest.writeLong(this.close_at);
            dest.writeLong(this.duration);
            dest.writeString(this.actor);
            dest.writeLong(this.quota);
            dest.writeLong(this.service_fee);
            dest.writeLong(this.gift_fee);
            dest.writeLong(this.lottery_gift_fee);
            dest.writeLong(this.extension_fee);
        }

        private String id;
        private long open_at;
        private long close_at;
        private long duration;
        private long quota;
        private long service_fee;
        private long gift_fee;
        private long lottery_gift_fee;
        private long extension_fee;
        private String actor;



        /**
         * Any reordering or a read of the wrong type would shift every later value, so new fields
         * belong at the same position in both methods.
         */
        protected PartyBean(Parcel in) {
            id = in.readString();
            open_at = in.readLong();
            close_at = in.readLong();
            duration = in.readLong();
            actor = in.readString();
            quota = in.readLong();
            service_fee = in.readLong();
            gift_fee = in.readLong();
            lottery_gift_fee = in.readLong();
            extension_fee = in.readLong();
        }

        public PartyBean() {

        }

        public static final Creator<PartyBean> CREATOR = new Creator<PartyBean>() {
            @Override
            public PartyBean createFromParcel(Parcel in) {
                return new PartyBean(in);
            }

            @Override
            public PartyBean[] newArray(int size) {
                return new PartyBean[size];
            }
        };

        public void setOpen_at(long open_at) {
            this.open_at = open_at;
        }

        public void setClose_at(long close_at) {
            this.close_at = close_at;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public long getQuota() {
            return quota;
        }

        public long getOpen_at() {
            return open_at;
        }

        public long getClose_at() {
            return close_at;
        }

        public long getGift_fee() {
            return gift_fee;
        }

        public long getService_fee() {
            return service_fee;
        }

        public void setGift_fee(long gift_fee) {
            this.gift_fee = gift_fee;
        }

        public void setService_fee(long service_fee) {
            this.service_fee = service_fee;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQuota(long quota) {
            this.quota = quota;
        }

        public long getLottery_gift_fee() {
            return lottery_gift_fee;
        }

        public void setLottery_gift_fee(long lottery_gift_fee) {
            this.lottery_gift_fee = lottery_gift_fee;
        }

        public long getExtension_fee() {
            return extension_fee;
        }

        public String getActor() {
            return actor;
        }

        public void setExtension_fee(long extension_fee) {
            this.extension_fee = extension_fee;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
