// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.video;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Receives each encoded video buffer.
 */
public interface OnVideoEncodeListener {
    void onVideoEncode(ByteBuffer buffer, MediaCodec.BufferInfo info);
}
