/*
 * Integer codes for message types: sending a message and a new follow.
 */
package com.solrivex.snugglelive.global;

public class MsgType {

    /**
     * 发消息
     */
    public static final int TYPE_MSG = 1;
    /**
     * 有新的关注
     */
    public static final int TYPE_FOLLOWED = 1;
}
