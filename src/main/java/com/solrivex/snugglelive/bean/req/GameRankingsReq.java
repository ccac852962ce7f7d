/*
 * Request whose only content is an op name, "rankings" by default.
 */
package com.solrivex.snugglelive.bean.req;

public class GameRankingsReq {
    private String op="rankings";

    public void setOp(String op) {
        this.op = op;
    }

    public String getOp() {
        return op;
    }
}
