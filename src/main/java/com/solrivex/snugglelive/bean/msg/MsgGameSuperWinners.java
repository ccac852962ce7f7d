/*
 * Holds a game super-winner message with the same outer, content and body nesting as the other
 * messages, but without Parcelable, so it is filled and read only through its setters and getters.
 * The body carries an extension string, a list of winners, and an int index the caller can move
 * through that list. Each winner pairs a profile with a long reward.
 */
package com.solrivex.snugglelive.bean.msg;

import java.util.List;

/**
 * Big winners of a game round (ext.super_winner); curShowIndex is local.
 */
public class MsgGameSuperWinners {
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
            private String extension;
            private List<GameSuperWinnerBean> super_winners;
            /**
             * Starts at 0, and nothing here keeps it within the size of super_winners. A caller
             * that reads super_winners.get(curShowIndex) must check the bounds itself and must
             * handle a null list.
             */
            private int curShowIndex;

            public String getExtension() {
                return extension;
            }

            public void setExtension(String extension) {
                this.extension = extension;
            }

            /**
             * Returns the stored list itself, not a copy, so changes the caller makes to it are
             * seen by every holder of this body.
             */
            public List<GameSuperWinnerBean> getSuper_winners() {
                return super_winners;
            }

            public void setSuper_winners(List<GameSuperWinnerBean> super_winners) {
                this.super_winners = super_winners;
            }

            public int getCurShowIndex() {
                return curShowIndex;
            }

            public void setCurShowIndex(int curShowIndex) {
                this.curShowIndex = curShowIndex;
            }

            /**
             * One winner and the amount won.
             */
            public static class GameSuperWinnerBean {
                private SimpleProfileBean profile;
                /**
                 * A long, so a reward such as 3000000000 fits here, while an int field would
                 * overflow past 2147483647.
                 */
                private long reward;

                public SimpleProfileBean getProfile() {
                    return profile;
                }

                public void setProfile(SimpleProfileBean profile) {
                    this.profile = profile;
                }

                public long getReward() {
                    return reward;
                }

                public void setReward(long reward) {
                    this.reward = reward;
                }
            }
        }
    }
}
