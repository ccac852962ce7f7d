/*
 * Keeps one channel string behind a plain getter and setter pair.
 */
package com.solrivex.snugglelive.ui.login.bean;

/**
 * Install channel of this app.
 */
public class ChannelModel {
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
