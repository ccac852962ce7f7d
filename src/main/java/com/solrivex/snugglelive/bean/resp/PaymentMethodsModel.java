/*
 * Holds a list of payment methods, each a key and a resource_icon string. Unlike PaymentItemsModel
 * it has no result field, so its parcel is only the typed list, rebuilt with
 * PaymentMethodBean.CREATOR.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentMethodsModel implements Parcelable {

    private ArrayList<PaymentMethodBean> methods;

    public PaymentMethodsModel() {
    }

    protected PaymentMethodsModel(Parcel in) {
        // A null methods list is written as length -1 and comes back null, not empty.
        methods = in.createTypedArrayList(PaymentMethodBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(methods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethodsModel> CREATOR = new Creator<PaymentMethodsModel>() {
        @Override
        public PaymentMethodsModel createFromParcel(Parcel in) {
            return new PaymentMethodsModel(in);
        }

        @Override
        public PaymentMethodsModel[] newArray(int size) {
            return new PaymentMethodsModel[size];
        }
    };

    public ArrayList<PaymentMethodBean> getMethods() {
        return methods;
    }

    public void setMethods(ArrayList<PaymentMethodBean> methods) {
        this.methods = methods;
    }

    public static class PaymentMethodBean implements Parcelable {

        private String key;
        private String resource_icon;

        /**
         * Leaves key and resource_icon null.
         */
        public PaymentMethodBean() {
        }

        /**
         * key is read before resource_icon, matching writeToParcel. Both are strings, so reversing
         * one side would silently swap them.
         */
        protected PaymentMethodBean(Parcel in) {
            key = in.readString();
            resource_icon = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(resource_icon);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaymentMethodBean> CREATOR = new Creator<PaymentMethodBean>() {
            @Override
            public PaymentMethodBean createFromParcel(Parcel in) {
                return new PaymentMethodBean(in);
            }

            @Override
            public PaymentMethodBean[] newArray(int size) {
                return new PaymentMethodBean[size];
            }
        };

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getResource_icon() {
            return resource_icon;
        }

        public void setResource_icon(String resource_icon) {
            this.resource_icon = resource_icon;
        }
    }
}
