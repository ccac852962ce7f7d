/*
 * Holds one gift card's code, value and entry as plain fields with no checks; under the hundredths
 * rule above, a stored value of 1234 stands for 12.34.
 */
package com.solrivex.snugglelive.bean.msg;

/**
 * Gift card attached to a private message; value is in hundredths.
 */
public class GiftCardBean {
    private String code;
    private long value;
    private String entry;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }
}
