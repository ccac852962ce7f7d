// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.stream.packer.rtmp;

import com.live.sdk.stream.packer.Packer;

/**
 * FLV packer for RTMP; the stand-in only keeps the audio parameters.
 */
public class RtmpPacker implements Packer {
    private int sampleRate;
    private int sampleSize;
    private boolean stereo;

    public void initAudioParams(int sampleRate, int sampleSize, boolean stereo) {
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
        this.stereo = stereo;
    }
}
