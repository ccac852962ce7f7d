/*
 * Carries a roulette spin: category and channel outside, ContentBean with the op string, and
 * BodyBean with two ints, steps and position. Both read 0 when never set, and the class ties
 * position neither to steps nor to any wheel size.
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * Roulette spin (ext.play): steps to turn and the stop position.
 */
public class MsgRoulettePlay {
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
             * Number of steps, stored apart from position; nothing here derives one from the
             * other.
             */
            private int steps;
            /**
             * Same name and type as position in the MsgRouletteContext body; never range-checked.
             */
            private int position;

            public int getSteps() {
                return steps;
            }

            public void setSteps(int steps) {
                this.steps = steps;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
