/*
 * Holds the answer to sending a gift: a result code, the sender's new balance, the remaining stock
 * of the gift and an optional lucky-gift outcome. The nested LotteryBean carries the multiplier
 * and the reward as two separate values.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of u/send_gift: new balance, stock left and lottery result.
 */
public class GiftResp {
    private int result;
    private long balance;
    private long stock;
    /**
     * lottery has no default value, so it is null unless set; check it before reading multi or
     * reward.
     */
    private LotteryBean lottery;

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

    public long getStock() {
        return stock;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public LotteryBean getLottery() {
        return lottery;
    }

    public void setLottery(LotteryBean lottery) {
        this.lottery = lottery;
    }

    /**
     * Lucky gift result: multiplier and reward.
     */
    public static class LotteryBean {
        /**
         * multi and reward are kept as separate fields, and nothing here derives one from the
         * other.
         */
        private int multi;
        private long reward;

        public int getMulti() {
            return multi;
        }

        public void setMulti(int multi) {
            this.multi = multi;
        }

        public long getReward() {
            return reward;
        }

        public void setReward(long reward) {
            this.reward = reward;
        }
    }
}
