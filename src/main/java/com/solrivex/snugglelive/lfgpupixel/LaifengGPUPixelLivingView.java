/*
 * A GPUPixel view that runs camera frames through a lipstick, face-reshape and beauty filter
 * chain, shows the result on itself, and hands raw I420 frames to a video controller. A
 * StreamController drives that controller together with a normal audio controller. The
 * constructors only build the controllers. start() checks the device and codecs off the UI thread,
 * then builds the filter chain, sets the audio routing and starts the stream controller, posting
 * the listener result through a WeakHandler. The filter setters and switchCamera do nothing until
 * start() has succeeded, and stop() and release() put the audio mode back to normal.
 */
package com.solrivex.snugglelive.lfgpupixel;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;

import com.live.sdk.audio.AudioUtils;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.configuration.AudioConfiguration;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.controller.StreamController;
import com.live.sdk.controller.audio.NormalAudioController;
import com.live.sdk.mediacodec.AudioMediaCodec;
import com.live.sdk.mediacodec.MediaCodecHelper;
import com.live.sdk.mediacodec.VideoMediaCodec;
import com.live.sdk.stream.packer.Packer;
import com.live.sdk.stream.sender.Sender;
import com.live.sdk.utils.SopCastLog;
import com.live.sdk.utils.SopCastUtils;
import com.live.sdk.utils.WeakHandler;
import com.pixpark.gpupixel.GPUPixel;
import com.pixpark.gpupixel.GPUPixelSourceCamera;
import com.pixpark.gpupixel.GPUPixelTargetRawOutput;
import com.pixpark.gpupixel.GPUPixelView;
import com.pixpark.gpupixel.filter.BeautyFaceFilter;
import com.pixpark.gpupixel.filter.FaceReshapeFilter;
import com.pixpark.gpupixel.filter.LipstickFilter;

public class LaifengGPUPixelLivingView extends GPUPixelView {

    /**
     * Told the outcome of start(). startError receives the nonzero code returned by check(), and
     * both callbacks are posted through mHandler rather than called on the worker thread.
     */
    public interface LivingStartListener {
        void startSuccess();

        void startError(int what);
    }

    private static final String TAG = "LaifengGPUPixelLivingView";

    /**
     * Read by check() to validate the video codec, so a configuration set through
     * setVideoConfiguration must arrive before start() to be the one checked.
     */
    private VideoConfiguration mVideoConfiguration = VideoConfiguration.createDefault();
    /**
     * No setter in this class replaces this, so check() and chooseVoiceMode() always see the
     * default audio configuration.
     */
    private AudioConfiguration mAudioConfiguration = AudioConfiguration.createDefault();

    private GPUPixelVideoController mVideoController;
    private StreamController mStreamController;
    private LivingStartListener mLivingStartListener;
    /**
     * Created during field initialization on the thread that builds the view; start() uses it to
     * move listener callbacks back off the worker thread.
     */
    private WeakHandler mHandler = new WeakHandler();
    private Context mContext;
    /**
     * This field and the filter, output and camera fields below stay null until
     * startCameraFilter() runs, which is why every public setter null-checks them.
     */
    private BeautyFaceFilter beautyFaceFilter;
    private FaceReshapeFilter faceReshapFilter;
    private LipstickFilter lipstickFilter;
    private GPUPixelTargetRawOutput targetRawOutput;
    private GPUPixelSourceCamera sourceCamera;
    private boolean isCameraOpen;

    public LaifengGPUPixelLivingView(Context context) {
        super(context);
        // In a layout editor preview the GPUPixel and stream controllers are not built, so
        // mStreamController stays null there.
        if (!isInEditMode()) {
            initView(context);
        }

        // Assigned after initView, which uses its parameter instead; startCameraFilter and the
        // audio methods read this field later.
        mContext = context;
    }

    public LaifengGPUPixelLivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }

        mContext = context;
    }

    public LaifengGPUPixelLivingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }

        mContext = context;
    }

    /**
     * Registers the context with GPUPixel and turns mirroring on before any filter exists. The
     * video controller created here owns the recorder that startCameraFilter later attaches to the
     * raw output, and both controllers are wrapped by the StreamController that every pass-through
     * method uses.
     */
    private void initView(Context context) {
        GPUPixel.setContext(context);
        setMirror(true);

        NormalAudioController audioController = new NormalAudioController();
        mVideoController = new GPUPixelVideoController();

        mStreamController = new StreamController(mVideoController, audioController);
    }

    /**
     * Keeps the configuration for check() and also forwards it to the stream controller, so the
     * validated settings and the streamed settings match.
     */
    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
        mVideoConfiguration = videoConfiguration;
        mStreamController.setVideoConfiguration(videoConfiguration);
    }

    /**
     * Returns false before start() because no camera source exists yet. After a switch, mirroring
     * follows the facing: a front camera is mirrored and a back camera is not.
     */
    public boolean switchCamera() {
        if (sourceCamera != null) {
            sourceCamera.switchCamera();
            setMirror(sourceCamera.currentCameraIsFacingFront());
            return true;
        }
        return false;
    }

    /**
     * Has no effect before start(), and startCameraFilter resets smoothing to 0.5 and whitening to
     * 0.4, so levels must be applied after start() to stick.
     */
    public void setSmoothLevel(float level) {
        if (beautyFaceFilter != null) {
            beautyFaceFilter.setSmoothLevel(level);
        }
    }

    public void setWhiteLevel(float level) {
        if (beautyFaceFilter != null) {
            beautyFaceFilter.setWhiteLevel(level);
        }
    }

    /**
     * Thin and big-eye levels go to the reshape filter, which relies on the face landmarks fed to
     * it by the camera callback.
     */
    public void setThinLevel(float level) {
        if (faceReshapFilter != null) {
            faceReshapFilter.setThinLevel(level);
        }
    }

    public void setBigeyeLevel(float level) {
        if (faceReshapFilter != null) {
            faceReshapFilter.setBigeyeLevel(level);
        }
    }


    public void setBlendLevel(float level) {
        if (lipstickFilter != null) {
            lipstickFilter.setBlendLevel(level);
        }
    }

    /**
     * Runs the checks in a fixed order and returns the code of the first one that fails, or 0 when
     * every check passes. For example, a device below API 18 returns 8 without touching any codec.
     * Because the audio codec configuration is tried before the audio MIME lookup, a device
     * failing both returns 4, not 2.
     */
    private int check() {
        if (Build.VERSION.SDK_INT < 18) {
            SopCastLog.w(TAG, "Android sdk version error");
            return 8;
        }
        // A null result means no encoder is available for the configured video MIME type.
        if (MediaCodecHelper.selectCodec(mVideoConfiguration.mime) == null) {
            SopCastLog.w(TAG, "Video type error");
            return 1;
        }
        if (VideoMediaCodec.getVideoMediaCodec(mVideoConfiguration) == null) {
            SopCastLog.w(TAG, "Video mediacodec configuration error");
            return 3;
        }
        if (AudioMediaCodec.getAudioMediaCodec(mAudioConfiguration) == null) {
            SopCastLog.w(TAG, "Audio mediacodec configuration error");
            return 4;
        }
        if (MediaCodecHelper.selectCodec(mAudioConfiguration.mime) == null) {
            SopCastLog.w(TAG, "Audio type error");
            return 2;
        }
        // The last gate: the microphone must be able to record with the audio configuration.
        if (!AudioUtils.checkMicSupport(mAudioConfiguration)) {
            SopCastLog.w(TAG, "Can not record the audio");
            return 6;
        }
        return 0; // check ok
    }

    private boolean isCameraOpen() {
        return isCameraOpen;
    }

    /**
     * Returns true whenever echo cancellation is off. With it on, the frequency must be 8000 or
     * 16000 and there must be one channel, so a 44100 Hz mono configuration returns false.
     */
    private boolean checkAec() {
        if (mAudioConfiguration.aec) {
            if (mAudioConfiguration.frequency != 8000 && mAudioConfiguration.frequency != 16000) {
                return false;
            }
            if (mAudioConfiguration.channelCount != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a fresh chain on each call: camera to lipstick to reshape to beauty. The beauty
     * filter's output fans out to this view for display and to the raw output for encoding.
     */
    private void startCameraFilter() {
        beautyFaceFilter = new BeautyFaceFilter();
        faceReshapFilter = new FaceReshapeFilter();
        lipstickFilter = new LipstickFilter();
        targetRawOutput = new GPUPixelTargetRawOutput();
        sourceCamera = new GPUPixelSourceCamera(mContext);
        sourceCamera.addTarget(lipstickFilter);
        lipstickFilter.addTarget(faceReshapFilter);
        faceReshapFilter.addTarget(beautyFaceFilter);
        beautyFaceFilter.addTarget(this);
        beautyFaceFilter.addTarget(targetRawOutput);
        // Only the reshape and lipstick filters need face points, so the landmarks from the camera
        // go to those two and not to the beauty filter.
        sourceCamera.setLandmarkCallbck(new GPUPixel.GPUPixelLandmarkCallback() {
            @Override
            public void onFaceLandmark(float[] pointArray) {
                // Use the face key point detection results to set the corresponding filter parameters
                faceReshapFilter.setFaceLandmark(pointArray);
                lipstickFilter.setFaceLandmark(pointArray);
            }
        });
        // This is the link between the filter graph and the stream: the filtered I420 frames reach
        // the video controller's recorder, so the streamed video carries the same effects as the
        // preview.
        targetRawOutput.setRawOutputI420Callback(mVideoController.getRecorder());
        beautyFaceFilter.setSmoothLevel(0.5f);
        beautyFaceFilter.setWhiteLevel(0.4f);
    }

    /**
     * All the work runs on a non-UI thread. On success, the listener's startSuccess is posted
     * before the camera, audio mode and stream are started, so the listener can run before
     * streaming is live. On failure, nothing is started.
     */
    public void start() {
        SopCastUtils.processNotUI(new SopCastUtils.INotUIProcessor() {
            @Override
            public void process() {
                final int error = check();
                if (error == 0) {
                    if (mLivingStartListener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mLivingStartListener.startSuccess();
                            }
                        });
                    }
                    startCameraFilter();
                    chooseVoiceMode();
                    mStreamController.start();
                } else {
                    if (mLivingStartListener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mLivingStartListener.startError(error);
                            }
                        });
                    }
                }
            }
        });
    }

    public void setLivingStartListener(LivingStartListener livingStartListener) {
        mLivingStartListener = livingStartListener;
    }

    public void setAudioAmplitudeListener(OnAudioAmplitudeListener onAudioAnalyzerListener) {
        SopCastLog.d(TAG, "CamerlivingView setAudioAmplitudeListener: ");
        mStreamController.setAudioAmplitudeListener(onAudioAnalyzerListener);
    }

    /**
     * Returns whatever the stream controller reports about applying the new video bitrate.
     */
    public boolean setVideoBps(int bps) {
        return mStreamController.setVideoBps(bps);
    }

    public void setPacker(Packer packer) {
        mStreamController.setPacker(packer);
    }

    public void setSender(Sender sender) {
        mStreamController.setSender(sender);
    }

    /**
     * This method and the pause, resume and mute methods below only forward to the stream
     * controller and need initView to have run.
     */
    public void pause() {
        mStreamController.pause();
    }

    public void resume() {
        mStreamController.resume();
    }

    /**
     * 暂停视频推流
     */
    public void pauseVideo() {
        mStreamController.pauseVideo();
    }

    /**
     * 恢复视频推流
     */
    public void resumeVideo() {
        mStreamController.resumeVideo();
    }

    public void mute(boolean mute) {
        mStreamController.mute(mute);
    }

    /**
     * Both branches put the audio manager in communication mode. Only the speakerphone differs: it
     * is on when echo cancellation is configured and off otherwise.
     */
    private void chooseVoiceMode() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        if (mAudioConfiguration.aec) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * Stops the stream first and then undoes the routing set by chooseVoiceMode.
     */
    public void stop() {
        mStreamController.stop();
        setAudioNormal();
    }

    /**
     * Only resets the audio routing; it does not call the stream controller.
     */
    public void release() {
        setAudioNormal();
    }

    /**
     * Reverses chooseVoiceMode: normal mode with the speakerphone off.
     */
    private void setAudioNormal() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
    }

}
