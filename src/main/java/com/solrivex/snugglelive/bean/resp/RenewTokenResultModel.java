/*
 * Holds the answer to a token renewal: a result code, the new token string and its expiry time.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of u/renew_token: the new token and its expiry in seconds.
 */
public class RenewTokenResultModel {
    private int result;
    private String token;
    /**
     * Because the value is in seconds, compare it with System.currentTimeMillis() / 1000; for
     * example, an expire_at of 1000 has passed once the clock reads 1,000,000 ms.
     */
    private long expire_at;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(long expire_at) {
        this.expire_at = expire_at;
    }
}
