package com.solrivex.snugglelive.widget.recyclerview;

/**
 * Direction of the last scroll when a touch ends: none, content moved up or down.
 */
public enum ScrollState {
    /**
     * STOP also covers a touch that ends without any scroll in either direction.
     */
    STOP,
    UP,
    DOWN
}
