// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.live.sdk.configuration.AudioConfiguration;

/**
 * Builds the audio encoder.
 */
public class AudioMediaCodec {

    /**
     * Returns a configured AAC encoder, or null when the device cannot create or configure one.
     */
    public static MediaCodec getAudioMediaCodec(AudioConfiguration config) {
        MediaFormat format = MediaFormat.createAudioFormat(config.mime, config.frequency, config.channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64 * 1024);
        try {
            MediaCodec codec = MediaCodec.createEncoderByType(config.mime);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return codec;
        } catch (Exception e) {
            return null;
        }
    }
}
