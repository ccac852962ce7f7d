/*
 * Carries a Perya Color jackpot announcement: category and channel outside, ContentBean with the
 * op string, and BodyBean with an item number, a reward and a winner count. All three body fields
 * are primitives, so a body whose setters never ran reports 0 for each.
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * Perya Color jackpot payout (ext.jackpot).
 */
public class MsgPeryaJackpot {
    private String category;
    private String channel;
    private ContentBean content;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Operation name plus its body.
     */
    public static class ContentBean {
        private String op;
        private BodyBean body;

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        /**
         * Payload of the message.
         */
        public static class BodyBean {
            /**
             * Item as a plain int; this class gives it no range and never checks it.
             */
            private int item;
            /**
             * Stored as a long, like the jackpot amounts in the context and switch-state messages,
             * so totals above the int range fit.
             */
            private long reward;
            /**
             * Winner count; 0 both when no one won and when the setter was never called, since the
             * field has no other default.
             */
            private int winners;

            public int getItem() {
                return item;
            }

            public void setItem(int item) {
                this.item = item;
            }

            public long getReward() {
                return reward;
            }

            public void setReward(long reward) {
                this.reward = reward;
            }

            public int getWinners() {
                return winners;
            }

            public void setWinners(int winners) {
                this.winners = winners;
            }
        }
    }
}
