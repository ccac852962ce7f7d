/*
 * Encodes I420 frames from GPUPixel with a MediaCodec encoder and hands each encoded output buffer
 * to an OnVideoEncodeListener. prepareEncoder must run first: it configures the codec and starts
 * two handler threads. The first frame that arrives posts the codec start to the main thread. That
 * start then launches a loop on one thread that copies queued frames into codec input buffers, and
 * a loop on the other thread that drains encoded output. Frames pass through mPreviewBuffers under
 * mAvcEncLock, and encodeLock keeps stop from releasing the codec while a drain step is using it.
 */
package com.solrivex.snugglelive.lfgpupixel;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.live.sdk.blacklist.BlackListHelper;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.mediacodec.VideoMediaCodec;
import com.live.sdk.utils.SopCastLog;
import com.live.sdk.video.OnVideoEncodeListener;
import com.pixpark.gpupixel.GPUPixel;
import com.solrivex.snugglelive.utils.MyLog;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

public class GPUPixelRecorder implements GPUPixel.GPUPixelRawOutputI420Callback {
  private static final String TAG = "GPUPixelRecorder";
  /**
   * Result codes from input; TRY_AGAIN_LATER means there was no codec or no free input buffer
   * within the timeout.
   */
  public static final int BUFFER_OK = 0;
  public static final int BUFFER_TOO_SMALL = 1;
  public static final int OUTPUT_UPDATE = 2;
  public static final int TRY_AGAIN_LATER = -1;
  private MediaCodec.BufferInfo mBufferInfo;
  private MediaCodec mMediaCodec;
  private VideoConfiguration mConfiguration;

  private Handler mEncoderHandler;
  private HandlerThread mHandlerThread;

  private Handler mMainHandler = new Handler(Looper.getMainLooper());

  private ReentrantLock encodeLock = new ReentrantLock();

  /**
   * MediaCodec dequeue timeouts are in microseconds, so 12000 waits up to 12 ms.
   */
  private long BUFFER_TIMEOUT = 12000L;

  private Handler mProcessInputHandler;
  private HandlerThread mProcessInputThread;
  /**
   * isStarted keeps both worker loops running; isThreadStarted records that the codec was started,
   * so setup happens once.
   */
  private volatile boolean isStarted;
  private volatile boolean isThreadStarted;


  private OnVideoEncodeListener mListener;
  /**
   * While true, incoming frames are dropped before they are queued.
   */
  private volatile boolean mPause;

  // frames waiting to be fed to the encoder
  private Queue<PreviewBufferInfo> mPreviewBuffers;
  private Object mAvcEncLock;


  public GPUPixelRecorder(VideoConfiguration configuration) {
    mConfiguration = configuration;
  }

  public void setVideoEncodeListener(OnVideoEncodeListener listener) {
    this.mListener = listener;
  }

  public void setConfiguration(VideoConfiguration configuration) {
    this.mConfiguration = configuration;
  }

  public void setPause(boolean pause) {
    this.mPause = pause;
  }

  public void prepareEncoder() {
    if (mMediaCodec != null) {
      throw new RuntimeException("prepareEncoder called twice?");
    }
    // Null if configuration failed; firstTimeSetup then returns false and no worker loop starts.
    mMediaCodec = getVideoMediaCodec(mConfiguration);
    mHandlerThread = new HandlerThread("SopCastEncode");
    mHandlerThread.start();
    mEncoderHandler = new Handler(mHandlerThread.getLooper());

    mProcessInputThread = new HandlerThread("SopCastProcessInput");
    mProcessInputThread.start();
    mProcessInputHandler = new Handler(mProcessInputThread.getLooper());

    mBufferInfo = new MediaCodec.BufferInfo();

    isThreadStarted = false;
    isStarted = true;

    mPreviewBuffers = new LinkedList<>();
    mAvcEncLock = new Object();
    MyLog.e(TAG, "prepareEncoder");

  }

  /**
   * Returns true only for the call that actually starts the codec, so the worker loops are posted
   * once even though every frame posts this check.
   */
  public boolean firstTimeSetup() {
    boolean isSuccess = mMediaCodec != null && !isThreadStarted;
    if (isSuccess) {
      try {
        mMediaCodec.start();
        isThreadStarted = true;
      } catch (Exception e) {
        // tell parent we have error!
        releaseEncoder();
        // The codec is released before rethrowing so that a failed start leaves no half-started
        // codec.
        throw (RuntimeException) e;
      }
    }
    return isSuccess;
  }

  public void startSwapData() {
    mEncoderHandler.post(swapDataRunnable);
  }

  public void startProcessInputData() {
    mProcessInputHandler.post(inputDataRunnable);
  }

  /**
   * Queues every frame while not paused, keeping at most one second of frames; the codec is
   * started lazily on the main thread.
   */
  @Override
  public void onRawOutputI420Data(byte[] data, int width, int height, long ts) {
    if (!isStarted || mPause)
      return;

    // setup media codec first
    mMainHandler.post(new Runnable() {

      @Override
      public void run() {
        if (firstTimeSetup()) {
          startSwapData();
          startProcessInputData();
        }
      }
    });

    synchronized (mAvcEncLock) {
      PreviewBufferInfo bufferInfo = new PreviewBufferInfo();
      bufferInfo.buffer = data;
      bufferInfo.size = data.length;
      bufferInfo.width = width;
      bufferInfo.height = height;
      bufferInfo.timestamp = ts;
      // When the encoder falls behind or never starts, the oldest waiting frame is dropped.
      if (mPreviewBuffers.size() >= mConfiguration.fps) {
        mPreviewBuffers.poll();
      }
      mPreviewBuffers.add(bufferInfo);
    }
  }

  public void stop() {
    if (!isStarted) return;
    isStarted = false;

    mEncoderHandler.removeCallbacks(null);
    mHandlerThread.quit();


    mProcessInputHandler.removeCallbacks(null);
    mProcessInputThread.quit();


    // Waits for the drain loop to finish its current step, because that loop holds this lock while
    // it dequeues from the codec.
    encodeLock.lock();
    releaseEncoder(); // just release to exit
    encodeLock.unlock();

  }

  private void releaseEncoder() {
    if (mMediaCodec != null) {
      try {
        // The exception is swallowed so that stop and release still run.
        mMediaCodec.signalEndOfInputStream();
      } catch (IllegalStateException e) {

      }
      mMediaCodec.stop();
      mMediaCodec.release();
      mMediaCodec = null;
    }
  }

  public boolean setRecorderBps(int bps) {
    if (mMediaCodec == null)
      return false;
    // bps is taken in units of 1024 bits per second: 800 becomes 819200.
    bps = bps * 1024;
    SopCastLog.d("XXLive", "bps :" + bps);
    Bundle bitrate = new Bundle();
    bitrate.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bps);
    mMediaCodec.setParameters(bitrate);
    return true;
  }

  public int input(PreviewBufferInfo bufferInfo) {

    if (mMediaCodec == null)
      return TRY_AGAIN_LATER;


    int ret = TRY_AGAIN_LATER;
    int inputBufferIndex = -1;
    ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
    try {
      inputBufferIndex = mMediaCodec.dequeueInputBuffer(BUFFER_TIMEOUT);
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
    if (inputBufferIndex >= 0) {
      ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
      inputBuffer.clear();
      int capacity = inputBuffer.capacity();
      if (capacity < bufferInfo.size) {
        // An oversized frame is queued as an empty buffer so the dequeued index goes back to the
        // codec.
        mMediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, bufferInfo.timestamp, 0);
        ret = BUFFER_TOO_SMALL;
      } else {
        inputBuffer.put(bufferInfo.buffer, 0, bufferInfo.size);
        mMediaCodec.queueInputBuffer(inputBufferIndex, 0, bufferInfo.size, bufferInfo.timestamp, 0);
        ret = BUFFER_OK;
      }
    }

    return ret;
  }


  private void processInputData() {
    // Runs until stop clears isStarted, waking every 15 or 20 ms.
    while (isStarted) {
      int ret = TRY_AGAIN_LATER;
      synchronized (mAvcEncLock) {
        if (mMediaCodec != null && mPreviewBuffers != null && mPreviewBuffers.size() > 0) {
          for (Iterator<PreviewBufferInfo> it = mPreviewBuffers.iterator(); it.hasNext(); ) {
            PreviewBufferInfo buf = it.next();
            if (buf.buffer != null) {
              ret = input(buf);
            }
            // Stopping at the first frame not consumed keeps the frames in timestamp order for the
            // next pass.
            if (ret != BUFFER_OK) {
              // not consumed, keep it for the next round
              break;
            }
            // ok input, consume!
            it.remove();
          }
        }
      }

      // A shorter pause after a successful input lets a backlog drain faster.
      long time = ret == BUFFER_OK ? 15 : 20;
      try {
        Thread.sleep(time);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  private Runnable swapDataRunnable = new Runnable() {

    @Override
    public void run() {
      drainEncoder();
    }
  };
  private Runnable inputDataRunnable = new Runnable() {

    @Override
    public void run() {
      processInputData();
    }
  };

  private void drainEncoder() {

    ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();
    while (isStarted) {
      // Held through dequeue, the listener callback and the buffer release, so stop cannot release
      // the codec mid-step.
      encodeLock.lock();
      if (mMediaCodec == null) {
        encodeLock.unlock();
        break;
      }
      int index = -1;
      try {
        index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, BUFFER_TIMEOUT);
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
      if (index >= 0) { // we got output

        ByteBuffer outputBuffer = outputBuffers[index];

        if (mListener != null) {
          mListener.onVideoEncode(outputBuffer, mBufferInfo);
          MyLog.e(TAG, "onVideoEncode:" + mBufferInfo.size);
        }

        // The buffer is returned only after the listener has used it, since the codec may reuse it
        // right away.
        mMediaCodec.releaseOutputBuffer(index, false);
      } else {
        try {
          Thread.sleep(10);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      encodeLock.unlock();
    }
  }

  private MediaCodec getVideoMediaCodec(VideoConfiguration config) {
    int videoWidth = VideoMediaCodec.getVideoSize(config.width);
    int videoHeight = VideoMediaCodec.getVideoSize(config.height);
    MyLog.e(TAG, "videoWidth:" + videoWidth + "<<videoHeight:" + videoHeight);

    MyLog.e(TAG, "mime:" + config.mime);
    MediaFormat vmf = MediaFormat.createVideoFormat(config.mime, videoWidth, videoHeight);
    vmf.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
    // maxBps uses the same 1024 multiplier as setRecorderBps and sets the initial bitrate.
    vmf.setInteger(MediaFormat.KEY_BIT_RATE, config.maxBps * 1024);
    int frameRate = config.fps;
    // Blacklisted devices get 15 fps whatever the configuration asks for.
    if (BlackListHelper.deviceInFpsBlacklisted()) {
      SopCastLog.d("XXLive", "Device in fps setting black list, so set mediacodec fps 15");
      frameRate = 15;
    }
    vmf.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
    vmf.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.ifi);
    MediaCodec vencoder = null;
    try {
      vencoder = MediaCodec.createEncoderByType(config.mime);
      vencoder.configure(vmf, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    } catch (Exception e) {
      e.printStackTrace();
      if (vencoder != null) {
        vencoder.stop();
        vencoder.release();
        vencoder = null;

      }
    }
    return vencoder;
  }

  /**
   * One queued frame; buffer holds the caller's array itself, not a copy.
   */
  private class PreviewBufferInfo {
    public byte[] buffer;
    public int size;
    public int width;
    public int height;
    public long timestamp;

  }
}
