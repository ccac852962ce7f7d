// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.stream.sender.rtmp;

import android.os.Handler;
import android.os.Looper;

import com.live.sdk.stream.sender.Sender;

/**
 * RTMP publisher. connect() reports connecting and then connected on the main thread; nothing is
 * sent and the connection never drops.
 */
public class RtmpSender implements Sender {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnSenderListener mListener;
    private String mAddress;
    private int mWidth;
    private int mHeight;
    private int mSampleRate;
    private int mSampleSize;
    private boolean mStereo;

    public interface OnSenderListener {
        void onConnecting();

        void onConnected();

        void onDisConnected();

        void onPublishFail();

        void onNetGood();

        void onNetBad();
    }

    public void setVideoParams(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setAudioParams(int sampleRate, int sampleSize, boolean stereo) {
        mSampleRate = sampleRate;
        mSampleSize = sampleSize;
        mStereo = stereo;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setSenderListener(OnSenderListener listener) {
        mListener = listener;
    }

    public void connect() {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onConnecting();
            }
        });
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onConnected();
            }
        });
    }

    /**
     * Drops callbacks not yet delivered; a stop is not reported as a disconnection.
     */
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
