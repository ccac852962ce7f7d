/*
 * Holds a WeChat token set as four strings. The field names use snake_case, like the keys of the
 * reply JSON, so fastjson's toJavaObject in WechatTokenRunner can fill the bean through its
 * setters.
 */
package com.solrivex.snugglelive.ui.login.bean;

/**
 * WeChat access token, and the channel sent with it to sign in.
 */
public class WeChatTokenBean {
    private String access_token;
    private String refresh_token;
    private String openid;
    private String channel;

    /**
     * fastjson's toJavaObject needs this no-argument constructor to create the bean before it
     * calls the setters.
     */
    public WeChatTokenBean() {
    }

    /**
     * Fills all four fields at once, with arguments in field order: access token first, channel
     * last.
     */
    public WeChatTokenBean(String access_token, String refresh_token, String openid, String channel) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.openid = openid;
        this.channel = channel;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
