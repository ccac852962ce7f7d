// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.utils;

import android.util.Log;

/**
 * SDK logging, off until isOpen(true).
 */
public class SopCastLog {
    private static boolean open;

    public static void isOpen(boolean isOpen) {
        open = isOpen;
    }

    public static void d(String tag, String msg) {
        if (open) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (open) {
            Log.w(tag, msg);
        }
    }
}
