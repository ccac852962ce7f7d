// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.controller;

import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.controller.audio.IAudioController;
import com.live.sdk.controller.video.IVideoController;
import com.live.sdk.stream.packer.Packer;
import com.live.sdk.stream.sender.Sender;

/**
 * Runs the video and audio controllers; encoded video is dropped instead of being packed and sent.
 */
public class StreamController {
    private final IVideoController mVideoController;
    private final IAudioController mAudioController;
    private Packer mPacker;
    private Sender mSender;
    private OnAudioAmplitudeListener mAmplitudeListener;

    public StreamController(IVideoController videoController, IAudioController audioController) {
        mVideoController = videoController;
        mAudioController = audioController;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        mVideoController.setVideoConfiguration(configuration);
    }

    /**
     * The listener is only stored and nothing here calls it, so no amplitude ever reaches the
     * caller.
     */
    public void setAudioAmplitudeListener(OnAudioAmplitudeListener listener) {
        mAmplitudeListener = listener;
    }

    public void setPacker(Packer packer) {
        mPacker = packer;
    }

    public void setSender(Sender sender) {
        mSender = sender;
    }

    public boolean setVideoBps(int bps) {
        return mVideoController.setVideoBps(bps);
    }

    public void start() {
        mVideoController.setVideoEncoderListener((buffer, info) -> {
        });
        mAudioController.start();
        mVideoController.start();
    }

    public void stop() {
        mVideoController.setVideoEncoderListener(null);
        mAudioController.stop();
        mVideoController.stop();
    }

    public void pause() {
        mAudioController.pause();
        mVideoController.pause();
    }

    public void resume() {
        mAudioController.resume();
        mVideoController.resume();
    }

    public void pauseVideo() {
        mVideoController.pause();
    }

    public void resumeVideo() {
        mVideoController.resume();
    }

    public void mute(boolean mute) {
        mAudioController.mute(mute);
    }
}
