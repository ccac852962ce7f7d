/*
 * Carries one private message: category and channel outside, ContentBean with the op string, and
 * BodyBean with the message id, the author's profile, the recipient, a time, the content fields
 * and an MCNBean from the response package. Text, audio and photo are separate nullable strings,
 * so one message may fill any mix of them and a reader must check each. The only primitive, date,
 * reads 0 when never set; every other body field reads null.
 */
package com.solrivex.snugglelive.bean.msg;

import com.solrivex.snugglelive.bean.resp.MCNBean;

/**
 * A private message arrived (op private_message).
 */
public class MsgPrivateMessage {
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
             * The id is a string, so ordering messages by id is not numeric ordering; the long
             * date is the field that sorts by number.
             */
            private String id;
            /**
             * The author is a full SimpleProfileBean, while the recipient in to is only a string.
             */
            private SimpleProfileBean author;
            private String to;
            /**
             * A long, so values beyond the int range fit; its unit is not fixed by this class.
             */
            private long date;
            private String text;
            private String audio;
            private String photo;
            /**
             * The type is imported from the bean.resp package, so changes to that class also
             * change what this message holds.
             */
            private MCNBean mcn;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public SimpleProfileBean getAuthor() {
                return author;
            }

            public void setAuthor(SimpleProfileBean author) {
                this.author = author;
            }

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public MCNBean getMcn() {
                return mcn;
            }

            public void setMcn(MCNBean mcn) {
                this.mcn = mcn;
            }
        }
    }
}
