/*
 * Carries a party_joined message in two layers: the outer object keeps category and channel, and
 * ContentBean pairs the op string with a PartyInformationBean body. All fields stay null until
 * their setters run, and no setter checks its input, so a reader must null-check content and body
 * before use.
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * This user joined a party (op party_joined).
 */
public class MsgPartyJoined {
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
        /**
         * Same body type as in MsgPartyStarted, so code that reads party details can take either
         * message.
         */
        private PartyInformationBean body;

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public PartyInformationBean getBody() {
            return body;
        }

        public void setBody(PartyInformationBean body) {
            this.body = body;
        }
    }
}
