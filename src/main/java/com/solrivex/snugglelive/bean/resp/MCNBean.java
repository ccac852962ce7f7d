/*
 * Holds the fields of an MCN invitation: id, name, invitation text and an expiry value, all as
 * plain values with getters and setters.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * MCN invitation attached to a private message.
 */
public class MCNBean {
    private String id;
    private String name;
    private String invitation;
    /**
     * The underscore name expire_at, kept in the getter and setter names, is the name the values
     * are stored under.
     */
    private long expire_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(long expire_at) {
        this.expire_at = expire_at;
    }
}
