// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.audio;

/**
 * Receives the amplitude of the captured microphone sound.
 */
public interface OnAudioAmplitudeListener {
    void onEventAudioAmplitude(double amplitude);
}
