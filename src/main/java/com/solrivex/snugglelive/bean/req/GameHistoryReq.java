/*
 * Request whose only content is an op name, "history" by default.
 */
package com.solrivex.snugglelive.bean.req;

public class GameHistoryReq {
    private String op="history";

    public void setOp(String op) {
        this.op = op;
    }

    public String getOp() {
        return op;
    }
}
