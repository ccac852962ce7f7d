/*
 * Holds one Teen Patti play message: a category and a channel around a content object whose body
 * lists slots, each with its cards and a hand name. Compared with the context message, slots here
 * carry no bet totals and the body has no round state. Fields start null, and setters keep the
 * references they are given.
 */
package com.solrivex.snugglelive.bean.msg;

import java.util.List;

/**
 * Teen Patti deal (ext.play): the cards of each hand.
 */
public class MsgTeenPattiPlay {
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
             * Null until set; the list passed to setSlots is kept, not copied, so later edits to
             * that list are visible here.
             */
            private List<SlotBean> slots;

            public List<SlotBean> getSlots() {
                return slots;
            }

            public void setSlots(List<SlotBean> slots) {
                this.slots = slots;
            }

            /**
             * One hand: its cards and the hand name.
             */
            public static class SlotBean {
                /**
                 * Reuses PokerCardBean, the same card type the context message uses, so one card
                 * type serves both messages.
                 */
                private List<PokerCardBean> cards;
                /**
                 * Free string, null when unset.
                 */
                private String hand;

                public List<PokerCardBean> getCards() {
                    return cards;
                }

                public void setCards(List<PokerCardBean> cards) {
                    this.cards = cards;
                }

                public String getHand() {
                    return hand;
                }

                public void setHand(String hand) {
                    this.hand = hand;
                }
            }
        }
    }
}
