/*
 * Carries a result code, a total count and a list of LiveBean records, and lets the whole
 * structure be passed between Android components as a Parcel. The outer writeToParcel writes
 * result, then the list, then total, and the list step delegates each element to
 * LiveBean.writeToParcel. The protected Parcel constructor reads back in that same order, using
 * LiveBean.CREATOR to rebuild every element. The field declaration order is not the wire order, so
 * any new field must be added at the same position in both writer and reader.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveRecordsModel implements Parcelable {


    /**
     * Wire order is result, records, total; writeTypedList writes a length prefix, or -1 for a
     * null list, followed by each element's own data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeTypedList(records);
        dest.writeInt(this.total);
    }

    private int result;
    private int total;
    private List<LiveBean> records;

    /**
     * Mirrors writeToParcel; createTypedArrayList returns null when a null list was written, and
     * otherwise a fresh ArrayList of LiveBean objects built through LiveBean.CREATOR.
     */
    protected LiveRecordsModel(Parcel in) {
        result = in.readInt();
        records = in.createTypedArrayList(LiveBean.CREATOR);
        total = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<LiveRecordsModel> CREATOR = new Creator<LiveRecordsModel>() {
        @Override
        public LiveRecordsModel createFromParcel(Parcel in) {
            return new LiveRecordsModel(in);
        }

        @Override
        public LiveRecordsModel[] newArray(int size) {
            return new LiveRecordsModel[size];
        }
    };

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRecords(List<LiveBean> records) {
        this.records = records;
    }

    public List<LiveBean> getRecords() {
        return records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveRecordsModel() {

    }

    /**
     * One record of ten values, two strings and eight longs, written flat into the Parcel without
     * names or type tags, so reader and writer must list the same types in the same order.
     */
    public static class LiveBean implements Parcelable {

        /**
         * actor is written after duration and before quota, unlike the field declaration order;
         * the constructor below repeats this exact sequence.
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
         * A mismatch here, such as reading actor after quota, would shift every later value and
         * pair string reads with long slots, corrupting the record.
         */
        protected LiveBean(Parcel in) {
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

        public LiveBean() {

        }

        public static final Creator<LiveBean> CREATOR = new Creator<LiveBean>() {
            @Override
            public LiveBean createFromParcel(Parcel in) {
                return new LiveBean(in);
            }

            @Override
            public LiveBean[] newArray(int size) {
                return new LiveBean[size];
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
