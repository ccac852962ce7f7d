package com.solrivex.snugglelive.core.event;

/**
 * Base of the app's event codes: each code takes the next value of CODE_INC.
 */
public class EventCode {
    /**
     * Each code is taken by incrementing this counter, so a code's value depends on declaration
     * order. Do not store the numbers.
     */
    protected static int CODE_INC = 0;
}
