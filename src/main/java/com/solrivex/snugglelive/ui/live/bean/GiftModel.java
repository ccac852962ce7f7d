/*
 * Holds a result code and a list of gifts. Each gift is a GiftsBean with a key, name, price,
 * display flags and asset strings. The outer model and GiftsBean both implement Parcelable. Each
 * writes its fields in a fixed order, and its parcel constructor reads them back in that same
 * order.
 */
package com.solrivex.snugglelive.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftModel implements Parcelable {

    private int result;
    private List<GiftsBean> gifts;

    public GiftModel() {
    }

    /**
     * Lets Android rebuild a GiftModel from a parcel and allocate arrays of it.
     */
    public static final Creator<GiftModel> CREATOR = new Creator<GiftModel>() {
        @Override
        public GiftModel createFromParcel(Parcel in) {
            return new GiftModel(in);
        }

        @Override
        public GiftModel[] newArray(int size) {
            return new GiftModel[size];
        }
    };

    /**
     * Restores result from the single int that writeToParcel puts first.
     */
    protected GiftModel(Parcel in) {
        result = in.readInt();
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
    }

    public static class GiftsBean implements Parcelable {

        /**
         * The no-argument constructor leaves name, asset_icon and asset_effect as empty strings,
         * show_type at 0, pinning false and settlement_ratio at 0. The parcel constructor replaces
         * each of these with the value it reads.
         */
        private String name = "";
        private String key;
        private int price;
        private boolean lottery;
        private String asset_icon = "";
        private String asset_effect = "";
        private int show_type = 0;
        private int num;
        private boolean pinning = false;
        private double settlement_ratio = 0;

        public static final Creator<GiftsBean> CREATOR = new Creator<GiftsBean>() {
            @Override
            public GiftsBean createFromParcel(Parcel in) {
                return new GiftsBean(in);
            }

            @Override
            public GiftsBean[] newArray(int size) {
                return new GiftsBean[size];
            }
        };

        /**
         * Reads the ten fields in exactly the order writeToParcel writes them: key, price,
         * lottery, pinning, settlement_ratio, show_type, asset_icon, asset_effect, name, num.
         * Adding or reordering a field means changing both methods together, or every later value
         * is read from the wrong place.
         */
        protected GiftsBean(Parcel in) {
            key = in.readString();
            price = in.readInt();
            // Each boolean travels as one byte, and any non-zero byte reads as true.
            lottery = in.readByte() != 0;
            pinning = in.readByte() != 0;
            settlement_ratio = in.readDouble();
            show_type = in.readInt();
            asset_icon = in.readString();
            asset_effect = in.readString();
            name = in.readString();
            num = in.readInt();
        }

        public GiftsBean() {

        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPrice() {
            return price;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isLottery() {
            return lottery;
        }

        public void setLottery(boolean lottery) {
            this.lottery = lottery;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getShow_type() {
            return show_type;
        }

        public String getAsset_effect() {
            return asset_effect;
        }

        public String getAsset_icon() {
            return asset_icon;
        }

        public void setAsset_effect(String asset_effect) {
            this.asset_effect = asset_effect;
        }

        public void setAsset_icon(String asset_icon) {
            this.asset_icon = asset_icon;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
        public boolean isPinning() {
            return pinning;
        }

        public double getSettlement_ratio() {
            return settlement_ratio;
        }

        public void setPinning(boolean pinning) {
            this.pinning = pinning;
        }

        public void setSettlement_ratio(double settlement_ratio) {
            this.settlement_ratio = settlement_ratio;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(key);
            parcel.writeInt(price);
            // Writes 1 for true and 0 for false, which matches the != 0 test on the reading side.
            parcel.writeByte((byte) (lottery ? 1 : 0));
            parcel.writeByte((byte) (pinning ? 1 : 0));
            parcel.writeDouble(settlement_ratio);
            parcel.writeInt(show_type);
            parcel.writeString(asset_icon);
            parcel.writeString(asset_effect);
            parcel.writeString(name);
            parcel.writeInt(num);
        }

    }
}
