/*
 * Carries a snapshot of a roulette round: category and channel outside, ContentBean with the op
 * string, and BodyBean with a wheel position, a StateBean and a list of per-slot bets. StateBean
 * adds winning_slot to the code and next_at fields found in the Perya state types. SlotBean has
 * the same total and self fields as the one in MsgPeryaContext but is a separate class. Primitives
 * start at 0 and objects at null until their setters run.
 */
package com.solrivex.snugglelive.bean.msg;

import java.util.List;

/**
 * Roulette round in progress (ext.context).
 */
public class MsgRouletteContext {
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
             * Position as an int, with the same name and type as position in MsgRoulettePlay; no
             * range is enforced.
             */
            private int position;
            private StateBean state;
            /**
             * SlotBean has no slot number, so each slot is known only by its index in this list.
             */
            private List<SlotBean> slots;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public StateBean getState() {
                return state;
            }

            public void setState(StateBean state) {
                this.state = state;
            }

            public List<SlotBean> getSlots() {
                return slots;
            }

            public void setSlots(List<SlotBean> slots) {
                this.slots = slots;
            }

            /**
             * Round state: code, the time of the next switch in seconds and the winning slot.
             */
            public static class StateBean {
                /**
                 * Phase number as a plain int, never range-checked.
                 */
                private int code;
                private long next_at;
                /**
                 * Plain int that reads 0 until set, so a zero here does not by itself show whether
                 * a winning slot has been given.
                 */
                private int winning_slot;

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

                public int getWinning_slot() {
                    return winning_slot;
                }

                public void setWinning_slot(int winning_slot) {
                    this.winning_slot = winning_slot;
                }
            }

            /**
             * Bets on one slot: everyone's and this user's.
             */
            public static class SlotBean {
                /**
                 * Everyone's bets on the slot, including this user's self amount: a total of 500
                 * with self 200 leaves 300 from others.
                 */
                private long total;
                /**
                 * This user's bet; 0 both when the user bet nothing and when the field was never
                 * set.
                 */
                private long self;

                public long getTotal() {
                    return total;
                }

                public void setTotal(long total) {
                    this.total = total;
                }

                public long getSelf() {
                    return self;
                }

                public void setSelf(long self) {
                    this.self = self;
                }
            }
        }
    }
}
