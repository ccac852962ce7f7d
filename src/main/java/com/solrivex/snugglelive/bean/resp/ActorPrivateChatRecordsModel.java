/*
 * Result code, total and a list of private chat records, all passable as a Parcel. The outer
 * writeToParcel writes result, then the record list through writeTypedList, then total; the Parcel
 * constructor reads the same order and rebuilds each record with PrivateChatRecordBean.CREATOR,
 * which in turn calls that class's own Parcel constructor. Each record writes its fields,
 * including a nested user, in a fixed order that its constructor mirrors, so changing either class
 * means keeping its write and read sides in step.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActorPrivateChatRecordsModel implements Parcelable {

    private int result;
    private int total;
    /**
     * total is a separate field; nothing here derives it from this list's size.
     */
    private List<PrivateChatRecordBean> records;

    public ActorPrivateChatRecordsModel() {
    }

    /**
     * total comes after the list in the Parcel, so it is read only once the whole list has been
     * consumed.
     */
    protected ActorPrivateChatRecordsModel(Parcel in) {
        result = in.readInt();
        // A list written as null is read back as null rather than as an empty list.
        records = in.createTypedArrayList(PrivateChatRecordBean.CREATOR);
        total = in.readInt();
    }

    public static final Creator<ActorPrivateChatRecordsModel> CREATOR = new Creator<ActorPrivateChatRecordsModel>() {
        @Override
        public ActorPrivateChatRecordsModel createFromParcel(Parcel in) {
            return new ActorPrivateChatRecordsModel(in);
        }

        @Override
        public ActorPrivateChatRecordsModel[] newArray(int size) {
            return new ActorPrivateChatRecordsModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PrivateChatRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<PrivateChatRecordBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // writeTypedList calls each record's own writeToParcel; a null list is recorded as null.
        dest.writeTypedList(records);
        dest.writeInt(total);
    }

    /**
     * One private chat record, with its times and fee values held as longs.
     */
    public static class PrivateChatRecordBean implements Parcelable {
        private String id;
        private long open_at;
        private long close_at;
        /**
         * duration is stored as given; nothing here computes it from open_at and close_at.
         */
        private long duration;
        private String actor;
        private UserBean user;
        private long price;
        private long quota;
        private long service_fee;
        private long gift_fee;
        /**
         * tag defaults to an empty string and negative to false only for objects built with the
         * no-argument constructor; a Parcel rebuild overwrites both.
         */
        private String tag = "";
        private boolean negative=false;
        private long lottery_gift_fee;

        public PrivateChatRecordBean() {
        }

        /**
         * Order is id, open_at, close_at, duration, actor, user, price, quota, service_fee,
         * gift_fee, lottery_gift_fee, tag, negative; lottery_gift_fee sits after gift_fee here
         * even though it is declared last.
         */
        protected PrivateChatRecordBean(Parcel in) {
            id = in.readString();
            open_at = in.readLong();
            close_at = in.readLong();
            duration = in.readLong();
            actor = in.readString();
            // UserBean's class loader lets the nested object be rebuilt; a user written as null
            // reads back as null.
            user = in.readParcelable(UserBean.class.getClassLoader());
            price = in.readLong();
            quota = in.readLong();
            service_fee = in.readLong();
            gift_fee = in.readLong();
            lottery_gift_fee = in.readLong();
            tag = in.readString();
            // negative is one byte; 1 reads back as true and 0 as false, and any other nonzero
            // byte would also read as true.
            negative = in.readByte()!=0;
        }

        public static final Creator<PrivateChatRecordBean> CREATOR = new Creator<PrivateChatRecordBean>() {
            @Override
            public PrivateChatRecordBean createFromParcel(Parcel in) {
                return new PrivateChatRecordBean(in);
            }

            @Override
            public PrivateChatRecordBean[] newArray(int size) {
                return new PrivateChatRecordBean[size];
            }
        };

        public void setLottery_gift_fee(long lottery_gift_fee) {
            this.lottery_gift_fee = lottery_gift_fee;
        }

        public long getLottery_gift_fee() {
            return lottery_gift_fee;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setQuota(long quota) {
            this.quota = quota;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getDuration() {
            return duration;
        }

        public void setService_fee(long service_fee) {
            this.service_fee = service_fee;
        }

        public void setGift_fee(long gift_fee) {
            this.gift_fee = gift_fee;
        }

        public long getService_fee() {
            return service_fee;
        }

        public long getGift_fee() {
            return gift_fee;
        }

        public long getPrice() {
            return price;
        }

        public boolean isNegative() {
            return negative;
        }

        public long getClose_at() {
            return close_at;
        }

        public long getOpen_at() {
            return open_at;
        }

        public long getQuota() {
            return quota;
        }

        public String getTag() {
            return tag;
        }

        public UserBean getUser() {
            return user;
        }

        public String getActor() {
            return actor;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public void setClose_at(long close_at) {
            this.close_at = close_at;
        }

        public void setNegative(boolean negative) {
            this.negative = negative;
        }

        public void setOpen_at(long open_at) {
            this.open_at = open_at;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeLong(open_at);
            dest.writeLong(close_at);
            dest.writeLong(duration);
            dest.writeString(actor);
            // The parcel write flags are passed on to the nested user unchanged.
            dest.writeParcelable(user, flags);
            dest.writeLong(price);
            dest.writeLong(quota);
            dest.writeLong(service_fee);
            dest.writeLong(gift_fee);
            // Must stay directly after gift_fee to match the read side; moving it on one side only
            // would make every later read take the wrong value.
            dest.writeLong(lottery_gift_fee);
            dest.writeString(tag);
            dest.writeByte((byte) (negative?1:0));
        }

    }
}
