/*
 * Carries a Perya Color state switch: category and channel outside, ContentBean with the op
 * string, and BodyBean with the new state, dice and jackpot figures. Its body has the same fields
 * as the MsgPeryaContext body minus the slots list. StateBean here is its own nested type with the
 * same two fields as the one in MsgPeryaContext, so the two are not interchangeable even though
 * they look alike. Primitives start at 0 and objects at null until their setters run.
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * Perya Color state change (ext.switch_state).
 */
public class MsgPeryaSwitchState {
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
             * A separate class from the StateBean in MsgPeryaContext, so copying state between the
             * two messages must go field by field.
             */
            private StateBean state;
            /**
             * Returned by reference; a caller that changes an element changes this bean too.
             */
            private int[] dice;
            /**
             * A float progress value beside the long jackpot_amount; both read 0 until set.
             */
            private float jackpot_progress;
            private long jackpot_amount;
            /**
             * An array of long amounts, null until set, with no length fixed here.
             */
            private long[] jackpots;

            public StateBean getState() {
                return state;
            }

            public void setState(StateBean state) {
                this.state = state;
            }

            public int[] getDice() {
                return dice;
            }

            public void setDice(int[] dice) {
                this.dice = dice;
            }

            public float getJackpot_progress() {
                return jackpot_progress;
            }

            public void setJackpot_progress(float jackpot_progress) {
                this.jackpot_progress = jackpot_progress;
            }

            public long getJackpot_amount() {
                return jackpot_amount;
            }

            public void setJackpot_amount(long jackpot_amount) {
                this.jackpot_amount = jackpot_amount;
            }

            public long[] getJackpots() {
                return jackpots;
            }

            public void setJackpots(long[] jackpots) {
                this.jackpots = jackpots;
            }

            /**
             * Round state: code, the time of the next switch in seconds.
             */
            public static class StateBean {
                /**
                 * Round phase as a plain int, 0 until set and never range-checked.
                 */
                private int code;
                private long next_at;

                public int getCode() {
                    return code;
                }

                public void setCode(int code) {
                    this.code = code;
                }

                public long getNext_at() {
                    return next_at;
                }

                public void setNext_at(long next_at) {
                    this.next_at = next_at;
                }
            }
        }
    }
}
