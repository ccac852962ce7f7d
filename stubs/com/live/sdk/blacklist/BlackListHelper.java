// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.blacklist;

/**
 * Device black lists of the SDK; no device is listed.
 */
public class BlackListHelper {

    public static boolean deviceInFpsBlacklisted() {
        return false;
    }
}
