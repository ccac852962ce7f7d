/*
 * Carries a party statistics response: an int result plus a StatsBean holding six long amounts and
 * an int total. The outer parcel is result followed by the StatsBean written with writeParcelable,
 * so the inner layout is read back through StatsBean's own CREATOR. Nothing is computed here, and
 * total is stored as given rather than derived from the other fields.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class PartyStatisticsModel implements Parcelable {

    /**
     * Copied from the response as is; nothing in this class interprets the value.
     */
    private int result;
    private StatsBean stats;

    public PartyStatisticsModel() {
    }

    protected PartyStatisticsModel(Parcel in) {
        result = in.readInt();
        // Uses StatsBean's class loader to resolve the stored class name; a null stats round-trips
        // as null.
        stats = in.readParcelable(StatsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeParcelable(stats, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PartyStatisticsModel> CREATOR = new Creator<PartyStatisticsModel>() {
        @Override
        public PartyStatisticsModel createFromParcel(Parcel in) {
            return new PartyStatisticsModel(in);
        }

        @Override
        public PartyStatisticsModel[] newArray(int size) {
            return new PartyStatisticsModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public StatsBean getStats() {
        return stats;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }

    public static class StatsBean implements Parcelable {

        /**
         * All six amounts are longs written with writeLong; total alone is an int, and it is
         * written last.
         */
        private long duration;
        private long quota;
        private long service_fee;
        private long gift_fee;
        private long lottery_gift_fee;
        private long extension_fee;
        private int total;

        /**
         * All fields start at zero.
         */
        public StatsBean() {
        }

        /**
         * Reads duration, quota, service_fee, gift_fee, lottery_gift_fee, extension_fee and then
         * total, the same order as writeToParcel. Because the six longs share a type, swapping two
         * lines on one side would not fail. Instead it would silently exchange two amounts, for
         * example service_fee and gift_fee.
         */
        protected StatsBean(Parcel in) {
            duration = in.readLong();
            quota = in.readLong();
            service_fee = in.readLong();
            gift_fee = in.readLong();
            lottery_gift_fee = in.readLong();
            extension_fee = in.readLong();
            total = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(duration);
            dest.writeLong(quota);
            dest.writeLong(service_fee);
            dest.writeLong(gift_fee);
            dest.writeLong(lottery_gift_fee);
            dest.writeLong(extension_fee);
            dest.writeInt(total);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StatsBean> CREATOR = new Creator<StatsBean>() {
            @Override
            public StatsBean createFromParcel(Parcel in) {
                return new StatsBean(in);
            }

            @Override
            public StatsBean[] newArray(int size) {
                return new StatsBean[size];
            }
        };

        public void setExtension_fee(long extension_fee) {
            this.extension_fee = extension_fee;
        }

        public long getExtension_fee() {
            return extension_fee;
        }

        public void setLottery_gift_fee(long lottery_gift_fee) {
            this.lottery_gift_fee = lottery_gift_fee;
        }

        public long getLottery_gift_fee() {
            return lottery_gift_fee;
        }

        public void setQuota(long quota) {
            this.quota = quota;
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

        public long getQuota() {
            return quota;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }
    }
}
