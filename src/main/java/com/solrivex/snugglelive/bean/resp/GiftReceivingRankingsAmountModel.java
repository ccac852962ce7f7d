/*
 * Holds a result code and a list of ranked hosts, each paired with the long amount they received;
 * the gift sending models use the same shape, keyed to a user instead of an actor.
 */
package com.solrivex.snugglelive.bean.resp;

import java.util.List;

/**
 * Daily gift receiving rankings.
 */
public class GiftReceivingRankingsAmountModel {
    private int result;
    /**
     * rankings is null until setRankings is called, because no empty list is assigned here.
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
     * A ranked host and the amount received.
     */
    public static class RankingBean {
        /**
         * Stored as given; nothing in this class sums or converts it.
         */
        private long amount;
        private UserBean actor;

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public UserBean getActor() {
            return actor;
        }

        public void setActor(UserBean actor) {
            this.actor = actor;
        }
    }
}
