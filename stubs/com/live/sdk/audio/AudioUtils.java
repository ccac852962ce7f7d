// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.audio;

import com.live.sdk.configuration.AudioConfiguration;

/**
 * Microphone checks.
 */
public class AudioUtils {

    /**
     * The stand-in records nothing, so the microphone is never needed.
     */
    public static boolean checkMicSupport(AudioConfiguration audioConfiguration) {
        return true;
    }
}
