/*
 * Mirrors a nested message with the same three-level shape. The top level holds category and
 * channel, content holds the op name, and the body holds the box category, the gift as a plain
 * string and the opening user as a SimpleProfileBean. Fields are only stored and returned, with no
 * checks, so any level may be null and needs testing before its getters are chained.
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * A user opened a rare gift from a blind box.
 */
public class MsgBlindBoxTreasure {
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
             * Separate from the outer category field; nothing here ties the two values together.
             */
            private String category;
            /**
             * The gift is held only as a String; nothing in this class checks it or resolves it to
             * another object.
             */
            private String gift;
            private SimpleProfileBean user;

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getGift() {
                return gift;
            }

            public void setGift(String gift) {
                this.gift = gift;
            }

            /**
             * Returns the stored profile object itself, so edits to it change this bean.
             */
            public SimpleProfileBean getUser() {
                return user;
            }

            public void setUser(SimpleProfileBean user) {
                this.user = user;
            }
        }
    }
}
