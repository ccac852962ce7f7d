package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of u/following_actors; total is the count.
 */
public class FollowingActorsModel {
    private int result;
    private int total;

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
}
