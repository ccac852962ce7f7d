// Stand-in for the customised libwebrtc org.webrtc with its WsRTCSDK stream-pull SDK (not served by any registry): renderers draw nothing.
package org.webrtc;

import android.util.Log;

/**
 * Library logging.
 */
public class Logging {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
