/*
 * Holds one page of users as returned in a response: a result code plus the list of UserBean
 * entries.
 */
package com.solrivex.snugglelive.ui.main.bean;

import com.solrivex.snugglelive.bean.resp.UserBean;

import java.util.List;

/**
 * A page of users (new, active, recommended, search).
 */
public class UsersModel {
    private int result;
    /**
     * Null until setUsers runs; the setter stores the caller's list reference as is, so later
     * changes to that list show through getUsers.
     */
    private List<UserBean> users;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
