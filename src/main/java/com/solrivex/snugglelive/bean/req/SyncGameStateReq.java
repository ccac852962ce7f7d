/*
 * Request whose only content is an op name, "sync" by default.
 */
package com.solrivex.snugglelive.bean.req;

public class SyncGameStateReq {
    private String op="sync";

    public void setOp(String op) {
        this.op = op;
    }

    public String getOp() {
        return op;
    }
}
