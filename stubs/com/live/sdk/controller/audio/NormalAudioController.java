// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.controller.audio;

/**
 * Microphone controller; the stand-in records nothing.
 */
public class NormalAudioController implements IAudioController {

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void mute(boolean mute) {
    }
}
