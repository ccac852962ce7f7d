/*
 * Holds a result code and a list of ranked senders, each paired with the long amount they sent.
 */
package com.solrivex.snugglelive.bean.resp;

import java.util.List;

/**
 * Daily gift sending rankings.
 */
public class GiftSendingRankingAmountModel {
    private int result;
    /**
     * rankings is null until set, as no list is created here.
     */
    private List<RankingBean> rankings;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<RankingBean> getRankings() {
        return rankings;
    }

    public void setRankings(List<RankingBean> rankings) {
        this.rankings = rankings;
    }

    /**
     * A ranked user and the amount sent.
     */
    public static class RankingBean {
        private long amount;
        /**
         * This field is named user, where the receiving models use actor, so getUser is the getter
         * to call.
         */
        private UserBean user;

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
}
