/*
 * Gift request made of a fixed opcode and version pair plus a body naming a gift and a count.
 */
package com.solrivex.snugglelive.bean.req;

public class GiftReq {
    /**
     * These three are final with initializers and have no setters, so every instance reports the
     * same opcode, major and minor version through the getters.
     */
    private final int opcode = 10007;
    private final int major_ver = 0;
    private final int minor_ver = 1;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    private BodyBean body;

    public GiftReq(BodyBean body) {
        this.body = body;
    }

    public int getMajor_ver() {
        return major_ver;
    }


    public int getMinor_ver() {
        return minor_ver;
    }

    public int getOpcode() {
        return opcode;
    }

    public static class BodyBean {
        private String gift;
        private int count;

        /**
         * Stores the gift and count as given; nothing checks for a null gift or a zero or negative
         * count.
         */
        public BodyBean(String gift, int count) {
            this.gift = gift;
            this.count = count;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
