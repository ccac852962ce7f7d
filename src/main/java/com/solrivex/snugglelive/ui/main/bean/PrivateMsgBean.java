/*
 * Plain data holder for one private-message conversation. It is filled either through the full
 * constructor or through the no-argument constructor and the setters, and it does no validation.
 */
package com.solrivex.snugglelive.ui.main.bean;

/**
 * One conversation in the local private-message list: the partner (id, name, avatar), the last
 * message and its time, and how many messages are unread. Stored by PrivateMsgBeanDao.
 */
public class PrivateMsgBean {
    /**
     * Id of the conversation partner.
     */
    private String id;
    private String sendername;
    private String content;
    private String avaterUrl;
    private long timeStamp;
    /**
     * Unread message count for this conversation; stored as given, with no lower bound.
     */
    private int notReadCount;
    private int type;
    private int status;

    /**
     * Arguments follow the field order; type and status are stored as given, with no checks.
     */
    public PrivateMsgBean(String id, String sendername, String content, String avaterUrl,
            long timeStamp, int notReadCount, int type, int status) {
        this.id = id;
        this.sendername = sendername;
        this.content = content;
        this.avaterUrl = avaterUrl;
        this.timeStamp = timeStamp;
        this.notReadCount = notReadCount;
        this.type = type;
        this.status = status;
    }

    /**
     * Leaves the strings null and the numbers 0 until the setters fill them in.
     */
    public PrivateMsgBean() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendername() {
        return this.sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvaterUrl() {
        return this.avaterUrl;
    }

    public void setAvaterUrl(String avaterUrl) {
        this.avaterUrl = avaterUrl;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getNotReadCount() {
        return this.notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
