/*
 * Adapts GPUPixelRecorder to IVideoController and forwards configuration, listener, lifecycle and
 * bitrate calls to one recorder built with the default configuration. The recorder is exposed
 * through getRecorder, and it is also a GPUPixel raw I420 output callback.
 */
package com.solrivex.snugglelive.lfgpupixel;

import android.os.Build;

import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.controller.video.IVideoController;
import com.live.sdk.video.OnVideoEncodeListener;
import com.solrivex.snugglelive.utils.MyLog;

public class GPUPixelVideoController implements IVideoController {
  private final static String TAG = "GPUPixelVideoController";

  private GPUPixelRecorder mRecorder;
  private VideoConfiguration mVideoConfiguration = VideoConfiguration.createDefault();
  private OnVideoEncodeListener mListener;

  public GPUPixelVideoController() {
    mRecorder = new GPUPixelRecorder(mVideoConfiguration);
    MyLog.e(TAG, "new GPUPixelVideoController");
  }

  public GPUPixelRecorder getRecorder() {
    return mRecorder;
  }

  @Override
  public void setVideoConfiguration(VideoConfiguration configuration) {
    mVideoConfiguration = configuration;
    if (mRecorder != null)
      mRecorder.setConfiguration(mVideoConfiguration);
  }

  @Override
  public void setVideoEncoderListener(OnVideoEncodeListener listener) {
    mListener = listener;
    if (mRecorder != null)
      mRecorder.setVideoEncodeListener(mListener);
  }

  @Override
  public void start() {
    // Without a listener the encoded output would have nowhere to go, so the encoder is not
    // prepared at all.
    if (mListener == null) {
      return;
    }
    MyLog.e(TAG, "Start video recording");
    mRecorder.setVideoEncodeListener(mListener);
    mRecorder.prepareEncoder();
  }

  @Override
  public void stop() {
    MyLog.d(TAG, "Stop video recording");
    if (mRecorder != null) {
      // The listener is cleared first, so output drained during shutdown is not delivered.
      mRecorder.setVideoEncodeListener(null);
      mRecorder.stop();
    }
  }

  @Override
  public void pause() {
    MyLog.d(TAG, "Pause video recording");
    if (mRecorder != null) {
      // Pausing only drops frames at the recorder's input; the codec and its threads keep running.
      mRecorder.setPause(true);
    }
  }

  @Override
  public void resume() {
    MyLog.d(TAG, "Resume video recording");
    if (mRecorder != null) {
      mRecorder.setPause(false);
    }
  }

  @Override
  public boolean setVideoBps(int bps) {
    // Bitrate changes rely on MediaCodec.setParameters, which exists from API 19, so older devices
    // return false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      MyLog.d(TAG, "Bps need change, but MediaCodec do not support.");
    } else {
      if (mRecorder != null) {
        MyLog.d(TAG, "Bps change, current bps: " + bps);
        // bps is passed in units of 1024 bits per second, which the recorder multiplies out.
        mRecorder.setRecorderBps(bps);
        return true;
      }
    }
    return false;
  }
}
