/*
 * IDs for notifications posted to the status bar.
 */
package com.solrivex.snugglelive.global;

public interface NotifyID {
    /**
     * Notification消息栏的消息id  极光推送发来的推送消息
     */
    public static final int MSG_JPUSH = 1;
}
