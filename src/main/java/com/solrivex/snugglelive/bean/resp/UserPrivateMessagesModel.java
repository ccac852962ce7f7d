/*
 * Holds a page of private messages: a result code, a total and a list of PostBean entries. Each
 * entry has author, to, date and text, plus optional photo, audio, video, mcn and gift_card parts.
 * Unlike the neighbouring response types it is not Parcelable. PostBean.getShowText picks one line
 * of display text for a post, reading labels from string resources.
 */
package com.solrivex.snugglelive.bean.resp;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.GiftCardBean;

import java.util.ArrayList;
import java.util.List;

public class UserPrivateMessagesModel {
    private int total;
    /**
     * Starts as an empty ArrayList, so getPosts returns a usable list until setPosts replaces it,
     * possibly with null.
     */
    private List<PostBean> posts = new ArrayList<>();


    /**
     * Static nested, so it can be built without an enclosing model. The no-arg constructor leaves
     * every field at its default; the other one fills only author, date and text.
     */
    public static class PostBean {

        private String id;
        private int flags;

        private String author;
        private long date;
        private String photo;
        private String to;
        private String text;
        private String audio;
        private VideoInfoBean video;
        private MCNBean mcn;
        private GiftCardBean gift_card;


        public PostBean() {
        }

        public PostBean(String author, long date, String text) {
            this.author = author;
            this.date = date;
            this.text = text;
        }

        /**
         * mcn is checked before gift_card, so a post carrying both shows the invitation label.
         * text, which may itself be null, is returned only when both are null. Both labels are
         * looked up on each call through Application.getContext().
         */
        public String getShowText() {
            if (mcn != null) {
                return Application.getContext().getString(R.string.label_mcn_invitation);
            } else if (gift_card != null) {
                return Application.getContext().getString(R.string.label_gift_card);
            }
            return text;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getFlags() {
            return flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public long getDate() {
            return date;
        }

        public String getAuthor() {
            return author;
        }

        public void setVideo(VideoInfoBean video) {
            this.video = video;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public VideoInfoBean getVideo() {
            return video;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getTo() {
            return to;
        }

        public String getAudio() {
            return audio;
        }

        public MCNBean getMcn() {
            return mcn;
        }

        public void setMcn(MCNBean mcn) {
            this.mcn = mcn;
        }

        public void setGift_card(GiftCardBean gift_card) {
            this.gift_card = gift_card;
        }

        public GiftCardBean getGift_card() {
            return gift_card;
        }
    }

    /**
     * Returns the held list itself rather than a copy, so changes the caller makes alter this
     * model.
     */
    public List<PostBean> getPosts() {

        return posts;
    }

    public void setPosts(List<PostBean> posts) {
        this.posts = posts;
    }

    private int result;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

}
