/*
 * Request whose only content is an op name, set to "statistics" by default.
 */
package com.solrivex.snugglelive.bean.req;

public class GameStatisticsReq {
    private String op="statistics";

    public void setOp(String op) {
        this.op = op;
    }

    public String getOp() {
        return op;
    }
}
