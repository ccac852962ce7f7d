/*
 * Models a payment start response: a result code and a nested PaymentBean. That bean holds an
 * order string, a redirect URL, an IAP string, a WeChat mini-program block, a WeChat app block and
 * an Alipay app block. Each nested type implements Parcelable with its own CREATOR. The outer
 * object writes its PaymentBean with writeParcelable, so it is read back through the PaymentBean
 * class loader. The outer int must be read before the nested object because Parcel data is
 * consumed strictly in order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class StartpaymentResultModel implements Parcelable {

    private int result;
    /**
     * May stay null: writeParcelable stores a null marker and readParcelable then returns null, so
     * callers of getPayment should check for it.
     */
    private PaymentBean payment;

    public StartpaymentResultModel(){

    }

    protected StartpaymentResultModel(Parcel in) {
        result = in.readInt();
        // The class loader of PaymentBean is passed so the nested class named in the parcel can be
        // found when unmarshalling.
        payment = in.readParcelable(PaymentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // Passes the caller's flags on so the nested object writes in the same context.
        dest.writeParcelable(payment, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild instances. newArray only allocates an empty array of the requested
     * size, with every slot null.
     */
    public static final Creator<StartpaymentResultModel> CREATOR = new Creator<StartpaymentResultModel>() {
        @Override
        public StartpaymentResultModel createFromParcel(Parcel in) {
            return new StartpaymentResultModel(in);
        }

        @Override
        public StartpaymentResultModel[] newArray(int size) {
            return new StartpaymentResultModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    /**
     * Stores the reference as given, so later changes the caller makes to that PaymentBean show
     * through getPayment.
     */
    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }


    /**
     * Holds one payment's order data and the separate per-channel blocks. Each block is its own
     * Parcelable object reached through a getter and setter pair.
     */
    public static class PaymentBean implements Parcelable {


        /**
         * order : string
         * redirect_url : string
         * wechat_mp : WechatMPBean
         * wechat_app:WechatAPPBean
         */

        private String IAP;
        private String order;
        private String redirect_url;
        private WechatMPBean wechat_mp;
        private WechatAPPBean wechat_app;
        private ZfbBean alipay_app;

        public PaymentBean(){

        }

        /**
         * Reads order then redirect_url, matching the write order in writeToParcel. Inserting a
         * field in one method without the other would shift every later read.
         */
        protected PaymentBean(Parcel in) {
            order = in.readString();
            redirect_url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order);
            dest.writeString(redirect_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Located by name through the class loader when an enclosing parcel holds a PaymentBean.
         */
        public static final Creator<PaymentBean> CREATOR = new Creator<PaymentBean>() {
            @Override
            public PaymentBean createFromParcel(Parcel in) {
                return new PaymentBean(in);
            }

            @Override
            public PaymentBean[] newArray(int size) {
                return new PaymentBean[size];
            }
        };

        public void setOrder(String order) {
            this.order = order;
        }

        public String getOrder() {
            return order;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public String getIAP() {
            return IAP;
        }

        public void setIAP(String IAP) {
            this.IAP = IAP;
        }

        public void setWechat_mp(WechatMPBean wechat_mp) {
            this.wechat_mp = wechat_mp;
        }

        public WechatMPBean getWechat_mp() {
            return wechat_mp;
        }

        public void setWechat_app(WechatAPPBean wechat_app) {
            this.wechat_app = wechat_app;
        }

        public void setAlipay_app(ZfbBean alipay_app) {
            this.alipay_app = alipay_app;
        }

        public ZfbBean getAlipay_app() {
            return alipay_app;
        }

        public WechatAPPBean getWechat_app() {
            return wechat_app;
        }


        /**
         * Wraps a single orderInfo string, settable through either constructor or the setter, and
         * parcels it as one string.
         */
        public static class ZfbBean implements Parcelable {

            public ZfbBean(){

            }

            private String orderInfo;

            public String getOrderInfo() {
                return orderInfo;
            }

            public void setOrderInfo(String orderInfo) {
                this.orderInfo = orderInfo;
            }

            /**
             * Builds the block in one step when the string is already known. The no-argument
             * constructor leaves orderInfo null.
             */
            public ZfbBean(String orderInfo){
                this.orderInfo = orderInfo;
            }

            protected ZfbBean(Parcel in) {
                orderInfo = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(orderInfo);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ZfbBean> CREATOR = new Creator<ZfbBean>() {
                @Override
                public ZfbBean createFromParcel(Parcel in) {
                    return new ZfbBean(in);
                }

                @Override
                public ZfbBean[] newArray(int size) {
                    return new ZfbBean[size];
                }
            };



        }

        /**
         * Each of its three strings defaults to empty, so getters on a newly built instance return
         * non-null. The parcel form writes and reads userName, path, then miniprogramType.
         */
        public static class WechatMPBean implements Parcelable {


            /**
             * userName : string
             * path : string
             * miniprogramType : string
             */

            private String userName = "";
            private String path = "";
            private String miniprogramType = "";

            public WechatMPBean() {
            }

            /**
             * A null written for any field reads back as null, replacing the empty default.
             */
            protected WechatMPBean(Parcel in) {
                userName = in.readString();
                path = in.readString();
                miniprogramType = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(userName);
                dest.writeString(path);
                dest.writeString(miniprogramType);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<WechatMPBean> CREATOR = new Creator<WechatMPBean>() {
                @Override
                public WechatMPBean createFromParcel(Parcel in) {
                    return new WechatMPBean(in);
                }

                @Override
                public WechatMPBean[] newArray(int size) {
                    return new WechatMPBean[size];
                }
            };

            public String getMiniprogramType() {
                return miniprogramType;
            }

            public String getPath() {
                return path;
            }

            public String getUserName() {
                return userName;
            }

            public void setMiniprogramType(String miniprogramType) {
                this.miniprogramType = miniprogramType;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Stores six strings with no defaults, so unset ones stay null. They travel through a
         * Parcel as six consecutive strings in declaration order, and writeToParcel and the Parcel
         * constructor must stay in lockstep.
         */
        public static class WechatAPPBean implements Parcelable {


            /**
             * appid : string
             * partnerid : string
             * prepayid : string
             * noncestr : string
             * timestamp : string
             * sign : string
             */

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public WechatAPPBean() {
            }

            /**
             * Reads appid, partnerid, prepayid, noncestr, timestamp and sign in the same sequence
             * writeToParcel emits them. Swapping two lines here would silently exchange those
             * values, because all six are plain strings with no type check.
             */
            protected WechatAPPBean(Parcel in) {
                appid = in.readString();
                partnerid = in.readString();
                prepayid = in.readString();
                noncestr = in.readString();
                timestamp = in.readString();
                sign = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(appid);
                dest.writeString(partnerid);
                dest.writeString(prepayid);
                dest.writeString(noncestr);
                dest.writeString(timestamp);
                dest.writeString(sign);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<WechatAPPBean> CREATOR = new Creator<WechatAPPBean>() {
                @Override
                public WechatAPPBean createFromParcel(Parcel in) {
                    return new WechatAPPBean(in);
                }

                @Override
                public WechatAPPBean[] newArray(int size) {
                    return new WechatAPPBean[size];
                }
            };

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
