/*
 * Holds one slot update, without Parcelable; the body pairs an int slot number with a long total,
 * reached through getContent().getBody().
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * New total on one betting slot (ext.slot).
 */
public class MsgGameSyncSlot {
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
             * Defaults to 0 when never set, so an unset slot reads the same as slot 0.
             */
            private int slot;
            /**
             * A long, so a total of 3000000000 is stored as is, where an int would have overflowed
             * past 2147483647.
             */
            private long total;

            public int getSlot() {
                return slot;
            }

            public void setSlot(int slot) {
                this.slot = slot;
            }

            public long getTotal() {
                return total;
            }

            public void setTotal(long total) {
                this.total = total;
            }
        }
    }
}
