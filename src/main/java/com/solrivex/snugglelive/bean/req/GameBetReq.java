/*
 * Request whose op name is "bet" by default, with a body holding the chosen slot and amount.
 */
package com.solrivex.snugglelive.bean.req;

public class GameBetReq {
    private String op = "bet";
    private BodyBean body;

    /**
     * Builds the body from the two values, so callers need not create BodyBean themselves.
     */
    public GameBetReq(int slot, long amount) {
        this.body = new BodyBean(slot, amount);
    }

    public GameBetReq(BodyBean body) {
        this.body = body;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public BodyBean getBody() {
        return body;
    }

    /**
     * Has getters but no setters, so its values stay as constructed.
     */
    public static class BodyBean {
        private int slot;
        private long amount;

        public BodyBean(int slot, long amount) {
            this.slot = slot;
            this.amount = amount;
        }

        public int getSlot() {
            return slot;
        }

        public long getAmount() {
            return amount;
        }
    }
}
