/*
 * Carries an integer result and a list of batch entries, and moves them through an Android Parcel.
 * writeToParcel emits the result and then the list, whose items are written and rebuilt by
 * BatchBean's own writeToParcel and CREATOR. Both levels must therefore keep their read order in
 * step with their write order. Each batch holds three strings (category, id, no) and three longs
 * (price, count, total), with no checks or derived values between them.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AvailableBlindBoxesModel implements Parcelable {
    private int result;

    private ArrayList<BatchBean> batches;

    public AvailableBlindBoxesModel() {
    }

    /**
     * Reverse of writeToParcel: the int result, then the typed list. A list written as null comes
     * back as null here, not as an empty list.
     */
    protected AvailableBlindBoxesModel(Parcel in) {
        result = in.readInt();
        batches = in.createTypedArrayList(BatchBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // writeTypedList stores only the item count and each item's contents, with no class names,
        // so the reader must supply BatchBean.CREATOR. A null list is written as a count of -1.
        dest.writeTypedList(batches);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns the live list, which may be null; changes made through it affect this model.
     */
    public ArrayList<BatchBean> getBatches() {
        return batches;
    }

    public void setBatches(ArrayList<BatchBean> batches) {
        this.batches = batches;
    }

    public static final Creator<AvailableBlindBoxesModel> CREATOR = new Creator<AvailableBlindBoxesModel>() {
        @Override
        public AvailableBlindBoxesModel createFromParcel(Parcel in) {
            return new AvailableBlindBoxesModel(in);
        }

        @Override
        public AvailableBlindBoxesModel[] newArray(int size) {
            return new AvailableBlindBoxesModel[size];
        }
    };

    public static class BatchBean implements Parcelable {
        private String category;
        private String id;
        private String no;
        private long price;
        private long count;
        private long total;

        public BatchBean() {
        }

        /**
         * Reads the strings category, id and no, then the longs price, count and total. These six
         * reads must match writeToParcel one for one, because a Parcel keeps no field names and
         * any mismatch shifts values into the wrong fields.
         */
        public BatchBean(Parcel in) {
            category = in.readString();
            id = in.readString();
            no = in.readString();
            price = in.readLong();
            count = in.readLong();
            total = in.readLong();
        }

        public static final Creator<BatchBean> CREATOR = new Creator<BatchBean>() {
            @Override
            public BatchBean createFromParcel(Parcel in) {
                return new BatchBean(in);
            }

            @Override
            public BatchBean[] newArray(int size) {
                return new BatchBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(category);
            dest.writeString(id);
            dest.writeString(no);
            dest.writeLong(price);
            dest.writeLong(count);
            dest.writeLong(total);
        }

        public void setCount(long count) {
            this.count = count;
        }

        public long getCount() {
            return count;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
