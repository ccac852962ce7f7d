/*
 * Models a set of private chat records: a result code, a total count and a list of nested record
 * entries. Each entry carries open and close timestamps, a duration, a price, a quota, fee
 * amounts, a user id string, an actor user object, a tag and a negative flag. The outer model and
 * each entry are both Parcelable. The outer writeTypedList and createTypedArrayList calls hand
 * each entry to its own writeToParcel and CREATOR, so each class's read and write sequences must
 * stay in step with each other.
 */
package com.solrivex.snugglelive.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrivex.snugglelive.bean.resp.UserBean;

import java.util.List;

/**
 * 私聊记录model
 */
public class PrivateChatRecordsModel implements Parcelable {

    private int result;
    private int total;
    /**
     * A null list set through setRecords is written as a null marker and comes back as null after
     * restoring, not as an empty list.
     */
    private List<PrivateChatRecordBean> records;


    public PrivateChatRecordsModel() {

    }

    /**
     * The read order is result, records, total, mirroring writeToParcel. This differs from the
     * order the fields are declared, which is harmless as long as both sides agree.
     */
    protected PrivateChatRecordsModel(Parcel in) {
        result = in.readInt();
        records = in.createTypedArrayList(PrivateChatRecordBean.CREATOR);
        total = in.readInt();

    }

    public static final Creator<PrivateChatRecordsModel> CREATOR = new Creator<PrivateChatRecordsModel>() {
        @Override
        public PrivateChatRecordsModel createFromParcel(Parcel in) {
            return new PrivateChatRecordsModel(in);
        }

        @Override
        public PrivateChatRecordsModel[] newArray(int size) {
            return new PrivateChatRecordsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(records);
        dest.writeInt(total);
    }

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

    /**
     * Fields are parcelled in a fixed order that differs from their declaration order. After id,
     * the constructor and writeToParcel both use open_at, close_at, duration, actor, user, price,
     * quota, service_fee, gift_fee, lottery_gift_fee, tag and negative. A field added to one side
     * must be added at the same position on the other.
     */
    public static class PrivateChatRecordBean implements Parcelable {
        private String id;
        private long close_at;
        private long duration;
        private long open_at;
        private long quota;
        private long price;
        private String user;
        private UserBean actor;
        private boolean negative;
        private String tag;
        private long lottery_gift_fee;

        private long service_fee;
        private long gift_fee;


        /**
         * Without this assignment tag would start as null, so getTag on a new record returns an
         * empty string instead. The negative assignment only restates the boolean default.
         */
        public PrivateChatRecordBean() {
            this.tag = "";
            this.negative = false;
        }

        protected PrivateChatRecordBean(Parcel in) {
            id = in.readString();
            open_at = in.readLong();
            close_at = in.readLong();
            duration = in.readLong();
            // The actor is rebuilt with UserBean's class loader so its own CREATOR can be found. A
            // null actor written by writeParcelable reads back as null.
            actor = in.readParcelable(UserBean.class.getClassLoader());
            user = in.readString();
            price = in.readLong();
            quota = in.readLong();
            service_fee = in.readLong();
            gift_fee = in.readLong();
            lottery_gift_fee = in.readLong();
            // A record whose tag was set to null before writing comes back with a null tag, not
            // the empty string the no-argument constructor gives.
            tag = in.readString();
            // The flag travels as a single byte, and any non-zero value reads back as true.
            negative = in.readByte() != 0;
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeLong(open_at);
            dest.writeLong(close_at);
            dest.writeLong(duration);
            // The flags passed into this method are forwarded to the nested actor, so it is
            // written under the same context as the record.
            dest.writeParcelable(actor, flags);
            dest.writeString(user);
            dest.writeLong(price);
            dest.writeLong(quota);
            dest.writeLong(service_fee);
            dest.writeLong(gift_fee);
            dest.writeLong(lottery_gift_fee);
            dest.writeString(tag);
            // Writes only 1 or 0, which the Parcel constructor turns back into true or false.
            dest.writeByte((byte) (negative ? 1 : 0));
        }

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

        public String getUser() {
            return user;
        }

        public UserBean getActor() {
            return actor;
        }

        public void setActor(UserBean actor) {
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

        public void setUser(String user) {
            this.user = user;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
