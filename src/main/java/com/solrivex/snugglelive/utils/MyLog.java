/*
 * Accepts debug, info and error log calls and discards them; every method body is empty.
 */
package com.solrivex.snugglelive.utils;

public class MyLog {

    public static void d(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }
}
