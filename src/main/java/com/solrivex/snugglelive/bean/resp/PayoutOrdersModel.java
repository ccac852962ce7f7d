/*
 * Holds only the result code of the payout orders answer.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of u/payout_orders.
 */
public class PayoutOrdersModel {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
