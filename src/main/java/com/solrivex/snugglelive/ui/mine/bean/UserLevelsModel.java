/*
 * Data holder for the u/levels reply: a result code and a list of levels. Each level has its
 * level-up threshold, VIP duration and discount, whether its reward was received, and a local
 * expanded flag.
 */
package com.solrivex.snugglelive.ui.mine.bean;

import java.util.List;

/**
 * Answer of u/levels: experience to leave each level and its privileges.
 */
public class UserLevelsModel {
    private int result;
    /**
     * Stays null until set, so an absent list reads as null rather than empty.
     */
    private List<LevelBean> levels;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<LevelBean> getLevels() {
        return levels;
    }

    public void setLevels(List<LevelBean> levels) {
        this.levels = levels;
    }

    /**
     * One level; levelup is a number or inf; expanded is local.
     */
    public static class LevelBean {
        /**
         * Kept as a string because it may be the text inf rather than a number.
         */
        private String levelup;
        /**
         * A long, unlike vip_discount, so large durations fit without overflow.
         */
        private long vip_duration;
        private int vip_discount;
        private boolean received;
        private boolean expanded;

        public String getLevelup() {
            return levelup;
        }

        public void setLevelup(String levelup) {
            this.levelup = levelup;
        }

        public long getVip_duration() {
            return vip_duration;
        }

        public void setVip_duration(long vip_duration) {
            this.vip_duration = vip_duration;
        }

        public int getVip_discount() {
            return vip_discount;
        }

        public void setVip_discount(int vip_discount) {
            this.vip_discount = vip_discount;
        }

        public boolean isReceived() {
            return received;
        }

        public void setReceived(boolean received) {
            this.received = received;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
