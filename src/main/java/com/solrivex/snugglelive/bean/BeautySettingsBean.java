/*
 * Holds beauty-filter settings (a filter name and strength, a group id, skin values and a nested
 * BeautyPlasticBean of face-shape values) and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must use the same field order and types; a
 * mismatch would shift every later value. The nested bean travels through writeParcelable, so its
 * own CREATOR rebuilds it. Field initializers give defaults only to objects built with the
 * no-argument constructor, because the Parcel constructor overwrites every field.
 */
package com.solrivex.snugglelive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeautySettingsBean implements Parcelable {
    private String filter;//滤镜
    /**
     * A new object starts at 0.75 strength, while whitening, smoothing, ruddy and groupId start at
     * zero and useSkinNatural starts false.
     */
    private float filterEffect = 0.75f;//滤镜强度
    private long groupId;//美颜类型
    /**
     * This field is package-private and starts as a fresh default instance, so getBeautyPlastics
     * is non-null for new objects unless a caller sets null.
     */
    BeautyPlasticBean beautyPlastics = new BeautyPlasticBean();
    private boolean useSkinNatural;//自然
    private float whitening; //美白
    private float smoothing;//磨皮
    private float ruddy; //红润 Rosy

    public BeautySettingsBean() {
    }

    protected BeautySettingsBean(Parcel in) {
        filter = in.readString();
        filterEffect = in.readFloat();
        groupId = in.readLong();
        // readParcelable needs a class loader that can find BeautyPlasticBean, because
        // writeParcelable records the class name ahead of the field values.
        beautyPlastics = in.readParcelable(BeautyPlasticBean.class.getClassLoader());
        // The writer stores 1 or 0, and any non-zero byte reads back as true.
        useSkinNatural = in.readByte() != 0;
        whitening = in.readFloat();
        smoothing = in.readFloat();
        ruddy = in.readFloat();
    }

    public BeautyPlasticBean getBeautyPlastics() {
        // This returns the held nested object itself, so edits made through it change this
        // settings bean.
        return beautyPlastics;
    }

    public boolean isUseSkinNatural() {
        return useSkinNatural;
    }

    public float getFilterEffect() {
        return filterEffect;
    }

    public float getRuddy() {
        return ruddy;
    }

    public float getSmoothing() {
        return smoothing;
    }

    public float getWhitening() {
        return whitening;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getFilter() {
        return filter;
    }

    public void setBeautyPlastics(BeautyPlasticBean beautyPlastics) {
        this.beautyPlastics = beautyPlastics;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * No setter clamps its value, so any float, including negatives or values above 1, is stored
     * and parcelled as given.
     */
    public void setFilterEffect(float filterEffect) {
        this.filterEffect = filterEffect;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setRuddy(float ruddy) {
        this.ruddy = ruddy;
    }

    public void setSmoothing(float smoothing) {
        this.smoothing = smoothing;
    }

    public void setUseSkinNatural(boolean useSkinNatural) {
        this.useSkinNatural = useSkinNatural;
    }

    public void setWhitening(float whitening) {
        this.whitening = whitening;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.filter);
        dest.writeFloat(this.filterEffect);
        dest.writeLong(this.groupId);
        // The incoming flags are passed on to the nested bean. A null beautyPlastics is written as
        // a null marker and reads back as null.
        dest.writeParcelable(this.beautyPlastics, flags);
        dest.writeByte((byte) (this.useSkinNatural ? 1 : 0));
        dest.writeFloat(this.whitening);
        dest.writeFloat(this.smoothing);
        dest.writeFloat(this.ruddy);
    }


    /**
     * Android finds this field by its exact name CREATOR when unparcelling, so it must stay public
     * static final.
     */
    public static final Creator<BeautySettingsBean> CREATOR = new Creator<BeautySettingsBean>() {
        @Override
        public BeautySettingsBean createFromParcel(Parcel in) {
            return new BeautySettingsBean(in);
        }

        @Override
        public BeautySettingsBean[] newArray(int size) {
            // The returned array's slots are all null; Parcel fills them itself.
            return new BeautySettingsBean[size];
        }
    };

    /**
     * Eleven face-shape floats parcelled in declaration order. Defaults are 0.5 except eyeSize at
     * 0.3, lips at 0.2 and eyeAngle at 0. The fields are package-private, so classes in this
     * package can read and write them without the accessors.
     */
    public static class BeautyPlasticBean implements Parcelable {
        float forehead = 0.5f;//额头
        float chinSize = 0.5f;//下巴
        float browPosition = 0.5f;//眉间
        float archEyebrow = 0.5f; // 眉弓
        float eyeSize = 0.3f; // 大眼
        float eyeAngle; // 眼角
        float eyeDis = 0.5f;// 眼距
        float noseSize = 0.5f; // 鼻子
        float mouthWidth = 0.5f; // 口型
        float lips = 0.2f; // 唇部
        float jawSize = 0.5f; //下颌

        public BeautyPlasticBean() {
        }

        /**
         * The read order must match writeToParcel field for field. Reading eleven floats in a
         * different order would silently swap values such as forehead and chinSize.
         */
        protected BeautyPlasticBean(Parcel in) {
            forehead = in.readFloat();
            chinSize = in.readFloat();
            browPosition = in.readFloat();
            archEyebrow = in.readFloat();
            eyeSize = in.readFloat();
            eyeAngle = in.readFloat();
            eyeDis = in.readFloat();
            noseSize = in.readFloat();
            mouthWidth = in.readFloat();
            lips = in.readFloat();
            jawSize = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.forehead);
            dest.writeFloat(this.chinSize);
            dest.writeFloat(this.browPosition);
            dest.writeFloat(this.archEyebrow);
            dest.writeFloat(this.eyeSize);
            dest.writeFloat(this.eyeAngle);
            dest.writeFloat(this.eyeDis);
            dest.writeFloat(this.noseSize);
            dest.writeFloat(this.mouthWidth);
            dest.writeFloat(this.lips);
            dest.writeFloat(this.jawSize);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BeautyPlasticBean> CREATOR = new Creator<BeautyPlasticBean>() {
            @Override
            public BeautyPlasticBean createFromParcel(Parcel source) {
                return new BeautyPlasticBean(source);
            }

            @Override
            public BeautyPlasticBean[] newArray(int size) {
                return new BeautyPlasticBean[size];
            }
        };

        public float getArchEyebrow() {
            return archEyebrow;
        }

        public float getBrowPosition() {
            return browPosition;
        }

        public float getChinSize() {
            return chinSize;
        }

        public float getEyeAngle() {
            return eyeAngle;
        }

        public float getEyeDis() {
            return eyeDis;
        }

        public float getEyeSize() {
            return eyeSize;
        }

        public float getForehead() {
            return forehead;
        }

        public float getJawSize() {
            return jawSize;
        }

        public float getLips() {
            return lips;
        }

        public float getMouthWidth() {
            return mouthWidth;
        }

        public float getNoseSize() {
            return noseSize;
        }

        /**
         * Like the outer setters, these store any float with no range check.
         */
        public void setArchEyebrow(float archEyebrow) {
            this.archEyebrow = archEyebrow;
        }

        public void setBrowPosition(float browPosition) {
            this.browPosition = browPosition;
        }

        public void setChinSize(float chinSize) {
            this.chinSize = chinSize;
        }

        public void setEyeAngle(float eyeAngle) {
            this.eyeAngle = eyeAngle;
        }

        public void setEyeDis(float eyeDis) {
            this.eyeDis = eyeDis;
        }

        public void setEyeSize(float eyeSize) {
            this.eyeSize = eyeSize;
        }

        public void setForehead(float forehead) {
            this.forehead = forehead;
        }

        public void setJawSize(float jawSize) {
            this.jawSize = jawSize;
        }

        public void setLips(float lips) {
            this.lips = lips;
        }

        public void setMouthWidth(float mouthWidth) {
            this.mouthWidth = mouthWidth;
        }

        public void setNoseSize(float noseSize) {
            this.noseSize = noseSize;
        }
    }
}
