/*
 * Holds a result code and a list of ranked hosts, each paired with a long gap value; it has the
 * same shape as the daily receiving model, but each entry carries interval where that one carries
 * amount.
 */
package com.solrivex.snugglelive.bean.resp;

import java.util.List;

/**
 * Weekly or overall gift receiving rankings.
 */
public class GiftReceivingRankingIntervalModel {
    private int result;
    /**
     * rankings has no default value, so it is null until set and needs a check before it is
     * iterated.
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
     * A ranked host and the gap to the one above.
     */
    public static class RankingBean {
        /**
         * A long holds gaps beyond the int range of about 2.1 billion.
         */
        private long interval;
        private UserBean actor;

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public UserBean getActor() {
            return actor;
        }

        public void setActor(UserBean actor) {
            this.actor = actor;
        }
    }
}
