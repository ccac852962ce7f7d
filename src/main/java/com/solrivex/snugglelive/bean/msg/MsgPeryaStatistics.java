/*
 * Carries Perya Color statistics: category and channel outside, ContentBean with the op string,
 * and BodyBean with a flat count array and a two-level history array. Both arrays stay null until
 * set and are returned by reference, not copied, so edits through a getter change the bean.
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * Perya Color statistics (ext.statistics): colour counts and past dice.
 */
public class MsgPeryaStatistics {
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
             * One int per entry; the class fixes neither the length nor which index belongs to
             * which colour.
             */
            private int[] stats;
            /**
             * Two-level array where history[i] is itself an int array; Java lets each row have its
             * own length, so check a row's length before indexing into it.
             */
            private int[][] history;

            public int[] getStats() {
                return stats;
            }

            public void setStats(int[] stats) {
                this.stats = stats;
            }

            public int[][] getHistory() {
                return history;
            }

            public void setHistory(int[][] history) {
                this.history = history;
            }
        }
    }
}
