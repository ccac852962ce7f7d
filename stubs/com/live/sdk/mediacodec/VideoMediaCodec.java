// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.live.sdk.configuration.VideoConfiguration;

/**
 * Builds the video encoder.
 */
public class VideoMediaCodec {

    /**
     * Returns a configured encoder, or null when the device cannot create or configure one.
     */
    public static MediaCodec getVideoMediaCodec(VideoConfiguration config) {
        MediaFormat format = MediaFormat.createVideoFormat(config.mime, getVideoSize(config.width), getVideoSize(config.height));
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.maxBps * 1024);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.ifi);
        try {
            MediaCodec codec = MediaCodec.createEncoderByType(config.mime);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return codec;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rounds a size up to a multiple of 16, as encoders need.
     */
    public static int getVideoSize(int size) {
        return (size + 15) / 16 * 16;
    }
}
