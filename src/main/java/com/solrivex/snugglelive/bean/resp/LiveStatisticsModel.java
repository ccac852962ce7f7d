/*
 * Wraps a result code and a single StatsBean of aggregate figures and makes both parcelable. The
 * outer writeToParcel writes result and then hands stats to writeParcelable, which records the
 * nested class name before StatsBean.writeToParcel writes its seven values. The outer Parcel
 * constructor reads the int and then calls readParcelable with StatsBean's class loader so the
 * nested object can be located and rebuilt. Inside StatsBean six longs come first and the int
 * total comes last, and both directions keep that order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveStatisticsModel implements Parcelable {
    private int result;
    private StatsBean stats;

    protected LiveStatisticsModel(Parcel in) {
        result = in.readInt();
        // The class loader lets readParcelable resolve the class name written by writeParcelable;
        // if stats was null when written, stats comes back null here.
        stats = in.readParcelable(StatsBean.class.getClassLoader());
    }

    public static final Creator<LiveStatisticsModel> CREATOR = new Creator<LiveStatisticsModel>() {
        @Override
        public LiveStatisticsModel createFromParcel(Parcel in) {
            return new LiveStatisticsModel(in);
        }

        @Override
        public LiveStatisticsModel[] newArray(int size) {
            return new LiveStatisticsModel[size];
        }
    };

    public LiveStatisticsModel() {

    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // Passes flags through so the nested StatsBean sees the same write flags as this object.
        dest.writeParcelable(stats, flags);
    }

    public static class StatsBean implements Parcelable {
        private long duration;
        private long quota;
        private long service_fee;
        private long gift_fee;

        /**
         * 抽奖礼物流水
         */
        private long lottery_gift_fee;

        /**赠送拓展*/
        private  long extension_fee;

        /**
         * 总人数
         */
        private int total;

        /**
         * Reads six longs, then total as an int, matching writeToParcel; reading total as a long
         * would take the wrong number of bytes and misread it.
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

        /**
         * readParcelable in the outer model finds this field by reflection to build the nested
         * StatsBean.
         */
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

        /**
         * Leaves every figure at 0 so an instance can be filled through setters.
         */
        public StatsBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here must stay in step with the Parcel constructor above: duration, quota,
         * service_fee, gift_fee, lottery_gift_fee, extension_fee, then total.
         */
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
    }
}
