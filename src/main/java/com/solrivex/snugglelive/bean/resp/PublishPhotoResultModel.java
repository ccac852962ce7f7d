package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of actor/publish_photo; post is the new post id.
 */
public class PublishPhotoResultModel {
    private int result;
    /**
     * Id of the new post. Null until set.
     */
    private String post;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
