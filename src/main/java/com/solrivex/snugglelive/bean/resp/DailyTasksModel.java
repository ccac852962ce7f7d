/*
 * Holds the daily tasks answer: an int result and a list of tasks, each with a key, progress and
 * target ints, a completed flag and a reward. The reward pairs a long coin balance with a quota
 * object that holds a blind_box int. Object fields start null and primitives start at 0, and
 * nothing here derives completed from progress and target.
 */
package com.solrivex.snugglelive.bean.resp;

import java.util.List;

/**
 * Answer of u/daily_tasks: this user's tasks of the day.
 */
public class DailyTasksModel {
    private int result;
    private List<TaskBean> tasks;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<TaskBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * One task, its progress and its reward.
     */
    public static class TaskBean {
        private String task;
        /**
         * progress and target are separate ints. A display ratio for progress 2 of target 5 is
         * 0.4, but the Java integer division 2 / 5 gives 0, so cast to double or float first.
         */
        private int progress;
        private int target;
        /**
         * Set directly, and never recomputed when progress or target change.
         */
        private boolean completed;
        private RewardBean reward;

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public RewardBean getReward() {
            return reward;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }

        /**
         * Coins and vouchers a task gives.
         */
        public static class RewardBean {
            private long balance;
            /**
             * Null until set; check it before calling getBlind_box().
             */
            private QuotaBean quota;

            public long getBalance() {
                return balance;
            }

            public void setBalance(long balance) {
                this.balance = balance;
            }

            public QuotaBean getQuota() {
                return quota;
            }

            public void setQuota(QuotaBean quota) {
                this.quota = quota;
            }

            /**
             * Vouchers a task gives.
             */
            public static class QuotaBean {
                private int blind_box;

                public int getBlind_box() {
                    return blind_box;
                }

                public void setBlind_box(int blind_box) {
                    this.blind_box = blind_box;
                }
            }
        }
    }
}
