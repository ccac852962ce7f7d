// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.controller.audio;

/**
 * An audio source with its encoder, driven by the StreamController.
 */
public interface IAudioController {
    void start();

    void stop();

    void pause();

    void resume();

    void mute(boolean mute);
}
