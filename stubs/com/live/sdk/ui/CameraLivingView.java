// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.camera.CameraListener;
import com.live.sdk.configuration.AudioConfiguration;
import com.live.sdk.configuration.CameraConfiguration;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.stream.packer.Packer;
import com.live.sdk.stream.sender.Sender;

/**
 * Camera preview that publishes through its sender. The stand-in shows nothing: init() reports the
 * camera open and start() reports success, both on the main thread.
 */
public class CameraLivingView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CameraListener mCameraListener;
    private LivingStartListener mLivingStartListener;
    private OnAudioAmplitudeListener mAmplitudeListener;
    private CameraConfiguration mCameraConfiguration;
    private AudioConfiguration mAudioConfiguration;
    private VideoConfiguration mVideoConfiguration;
    private Packer mPacker;
    private Sender mSender;
    private boolean mRecordVideo = true;
    private boolean mEarReturn;
    private boolean mMute;

    public interface LivingStartListener {
        void startSuccess();

        void startError(int error);
    }

    public CameraLivingView(Context context) {
        super(context);
    }

    public void init() {
        mHandler.post(() -> {
            if (mCameraListener != null) {
                mCameraListener.onOpenSuccess();
            }
        });
    }

    public void setRecordVideo(boolean recordVideo) {
        mRecordVideo = recordVideo;
    }

    public void openEarReturn(boolean open) {
        mEarReturn = open;
    }

    public void mute(boolean mute) {
        mMute = mute;
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
        mCameraConfiguration = configuration;
    }

    public void setAudioConfiguration(AudioConfiguration configuration) {
        mAudioConfiguration = configuration;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        mVideoConfiguration = configuration;
    }

    public void setPacker(Packer packer) {
        mPacker = packer;
    }

    public void setSender(Sender sender) {
        mSender = sender;
    }

    public void setLivingStartListener(LivingStartListener listener) {
        mLivingStartListener = listener;
    }

    public void setAudioAmplitudeListener(OnAudioAmplitudeListener listener) {
        mAmplitudeListener = listener;
    }

    public void setCameraOpenListener(CameraListener listener) {
        mCameraListener = listener;
    }

    public void start() {
        mHandler.post(() -> {
            // Reports success whatever configuration, packer or sender was set and never calls
            // startError, unlike the SDK, which can fail to start.
            if (mLivingStartListener != null) {
                mLivingStartListener.startSuccess();
            }
        });
    }

    public void stop() {
        // Only drops callbacks not yet delivered, so a queued onOpenSuccess or startSuccess never
        // arrives after stop.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
