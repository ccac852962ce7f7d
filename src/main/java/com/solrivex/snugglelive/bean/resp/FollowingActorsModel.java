/*
 * Holds the decoded answer listing followed hosts: a result code, a total and a list of UserBean
 * entries, each filled through its setter.
 */
package com.solrivex.snugglelive.bean.resp;

import java.util.List;

/**
 * Answer of u/following_actors; total is the count.
 */
public class FollowingActorsModel {
    private int result;
    private int total;
    /**
     * users has no default value, so it stays null until setUsers is called; check it before
     * iterating.
     */
    private List<UserBean> users;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
