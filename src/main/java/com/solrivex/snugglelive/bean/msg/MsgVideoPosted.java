/*
 * Holds one video_posted message: a category and a channel around a content object whose body
 * pairs a post string with a nested video object. The video object carries a profile string and a
 * duration int. All object fields start null, and setters keep the references they are given.
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * A posted video finished processing (op video_posted).
 */
public class MsgVideoPosted {
    private String category;
    private String channel;
    /**
     * Null until set, so getContent().getBody().getVideo() needs a null check at each step.
     */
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
             * Plain string, set apart from video; either one may be null without the other.
             */
            private String post;
            private VideoBean video;

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            /**
             * The profile the video now plays in, and its duration in seconds.
             */
            public static class VideoBean {
                private String profile;
                /**
                 * Primitive int, so an unset duration reads 0. Whole seconds fit easily: one hour
                 * is 3600.
                 */
                private int duration;

                public String getProfile() {
                    return profile;
                }

                public void setProfile(String profile) {
                    this.profile = profile;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }
            }
        }
    }
}
