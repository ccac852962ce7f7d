/*
 * Holds the answer to completing a daily task: an int result and a long balance, both 0 until set.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of u/complete_daily_task; balance is the coins rewarded.
 */
public class DailyTaskCompleteModel {
    private int result;
    private long balance;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}
