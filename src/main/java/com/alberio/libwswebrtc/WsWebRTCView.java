/*
 * Contract for a view that renders a pulled WebRTC stream and is itself a VideoSink. It covers the
 * lifecycle from initilize through start, stop and pause to uninitilize, plus volume, mute,
 * scaling, rotation and one-frame snapshots.
 */
package com.alberio.libwswebrtc;

import android.content.Context;
import android.graphics.Bitmap;

import org.webrtc.VideoSink;

public interface WsWebRTCView extends VideoSink {
    /**
     * Values accepted by setScaleType. The surface implementation logs and ignores any other
     * value.
     */
    public static final int SCALE_FIT = 0;
    public static final int SCALE_FILL = 1;

    void initilize(WsWebRTCParameters parameters, WsWebRTCObserver observer);


    /**
     * 释放流
     */
    void uninitilize();

    /**
     * 获取流配置信息,播放流
     */
    void start();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 静音、不静音
     *
     * @param mute
     */
    void mute(boolean mute);

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 设置音量
     *
     * @param percent
     */
    void setVolume(double percent);

    void setScaleType(int type);

    void setVideoRotation(int degree);

    /**
     * The surface implementation passes this value to the frame listener as the bitmap scale.
     */
    void snapshot(SnapshotCallback callback, float compression);

    Context getContext();

    /**
     * 拉流来源
     */
    public static enum SignalType {
        WS_SERVER;
    }

    /**
     * Receives the bitmap of the single frame captured by snapshot.
     */
    public interface SnapshotCallback {
        void onSnapshot(Bitmap snapshot);
    }
}
