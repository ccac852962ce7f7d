/*
 * Data holder for the reply to claiming a level reward: a result code and a nested reward that
 * carries VIP time.
 */
package com.solrivex.snugglelive.ui.mine.bean;

/**
 * Answer of u/receive_level_reward.
 */
public class ReceiveLevelRewardModel {
    private int result;
    /**
     * Stays null until it is set, as when a reply carries no reward.
     */
    private RewardBean reward;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public RewardBean getReward() {
        return reward;
    }

    public void setReward(RewardBean reward) {
        this.reward = reward;
    }

    /**
     * VIP time given, in seconds.
     */
    public static class RewardBean {
        /**
         * Seconds held as a long; zero until set.
         */
        private long vip_duration;

        public long getVip_duration() {
            return vip_duration;
        }

        public void setVip_duration(long vip_duration) {
            this.vip_duration = vip_duration;
        }
    }
}
