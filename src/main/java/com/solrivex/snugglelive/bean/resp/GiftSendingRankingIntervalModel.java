/*
 * Holds a result code and a list of ranked senders, each paired with a long gap value.
 */
package com.solrivex.snugglelive.bean.resp;

import java.util.List;

/**
 * Weekly or overall gift sending rankings.
 */
public class GiftSendingRankingIntervalModel {
    private int result;
    /**
     * No default list is assigned, so rankings is null until setRankings is called.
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
     * A ranked user and the gap to the one above.
     */
    public static class RankingBean {
        /**
         * interval is stored as given; the gap is not worked out from amounts in this class.
         */
        private long interval;
        private UserBean user;

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
}
