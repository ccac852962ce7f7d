/*
 * Holds only the result code of the video publish answer.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of actor/publish_video.
 */
public class PublishVideoResultModel {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
