package com.solrivex.snugglelive.core.event;

/**
 * A failed event run: the server's result code (or the HTTP status) and its message.
 */
public class FailException extends Exception {
    /**
     * Holds either a server result code or an HTTP status, per the class comment. Both kinds share
     * this one field.
     */
    private final int code;

    public FailException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
