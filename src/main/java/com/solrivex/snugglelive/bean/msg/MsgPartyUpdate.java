/*
 * Carries a party_update message: the outer object has category and channel, ContentBean has the
 * op string, and BodyBean holds the party properties that may have changed. Each body field is
 * judged on its own against the unchanged markers, so one message can change the name while
 * leaving the other fields alone. Only flags has a set starting value; the four text fields start
 * as null.
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * Party properties changed (op party_update); empty texts and flags -1 mean unchanged.
 */
public class MsgPartyUpdate {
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
             * Starts at -1 so that a body whose setFlags never runs reads as unchanged flags; a
             * value of 0 is therefore a real new value, not a default.
             */
            private int flags = -1;
            /**
             * The four text fields start as null, not empty, so a check that treats only an empty
             * string as unchanged will handle a never-set field differently from one set to an
             * empty string.
             */
            private String name;
            private String notice;
            private String salutatory;
            private String background;

            public int getFlags() {
                return flags;
            }

            public void setFlags(int flags) {
                this.flags = flags;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getSalutatory() {
                return salutatory;
            }

            public void setSalutatory(String salutatory) {
                this.salutatory = salutatory;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }
        }
    }
}
