/*
 * Holds only the result code of the private chat statistics answer.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of actor/private_chat_statistics.
 */
public class PrivateChatStatisticsModel {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
