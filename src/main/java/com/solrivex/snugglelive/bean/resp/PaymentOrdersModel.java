/*
 * Holds a result code and a list of payment orders, each with an id, a status, a price, a balance,
 * a VIP duration, and open and close dates.
 */
package com.solrivex.snugglelive.bean.resp;

import java.util.List;

/**
 * Answer of u/payment_orders; price is in hundredths, dates in seconds.
 */
public class PaymentOrdersModel {
    private int result;
    /**
     * orders is null until set, because no list is created here.
     */
    private List<OrderBean> orders;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
    }

    /**
     * One payment order.
     */
    public static class OrderBean {
        private String id;
        /**
         * status is a raw int; this class gives no meaning to its values.
         */
        private int status;
        /**
         * In hundredths, a price of 499 stands for 4.99.
         */
        private long price;
        private long balance;
        private long vip_duration;
        /**
         * To make a java.util.Date from this value, multiply by 1000 first: 1000 seconds becomes
         * 1,000,000 milliseconds.
         */
        private long open_date;
        /**
         * Uses the same seconds unit as open_date, so the difference between the two is the
         * order's open time in seconds.
         */
        private long close_date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public long getVip_duration() {
            return vip_duration;
        }

        public void setVip_duration(long vip_duration) {
            this.vip_duration = vip_duration;
        }

        public long getOpen_date() {
            return open_date;
        }

        public void setOpen_date(long open_date) {
            this.open_date = open_date;
        }

        public long getClose_date() {
            return close_date;
        }

        public void setClose_date(long close_date) {
            this.close_date = close_date;
        }
    }
}
