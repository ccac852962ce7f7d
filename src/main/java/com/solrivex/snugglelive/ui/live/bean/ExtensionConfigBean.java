/*
 * Carries an extension name and its config between Android components as a Parcelable. The parcel
 * holds extension first and then the nested ConfigBean. The constructor that reads a parcel must
 * follow that same order. ConfigBean writes and reads a single long.
 */
package com.solrivex.snugglelive.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtensionConfigBean implements Parcelable {

    private String extension;
    private ConfigBean config;

    protected ExtensionConfigBean(Parcel parcel){
        extension = parcel.readString();
        // Uses ConfigBean's class loader so the nested type can be found when unparceling. A null
        // config written by writeParcelable comes back as null.
        config = parcel.readParcelable(ConfigBean.class.getClassLoader());
    }

    public ExtensionConfigBean(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(extension);
        // Passes the same flags on to the nested ConfigBean.
        parcel.writeParcelable(config,i);
    }

    public static final Creator<ExtensionConfigBean> CREATOR = new Creator<ExtensionConfigBean>() {
        @Override
        public ExtensionConfigBean createFromParcel(Parcel in) {
            return new ExtensionConfigBean(in);
        }

        @Override
        public ExtensionConfigBean[] newArray(int size) {
            return new ExtensionConfigBean[size];
        }
    };

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * Holds only billcapacity, which is the one value it writes to a parcel and reads back.
     */
    public static class ConfigBean implements Parcelable {

        private long billcapacity;

        protected ConfigBean(Parcel parcel){
            // Must stay in step with writeToParcel, which writes this single long.
            billcapacity = parcel.readLong();
        }

        public ConfigBean(){

        }

        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel in) {
                return new ConfigBean(in);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(billcapacity);
        }

        public long getBillcapacity() {
            return billcapacity;
        }

        public void setBillcapacity(long Billcapacity) {
            this.billcapacity = Billcapacity;
        }
    }
}
