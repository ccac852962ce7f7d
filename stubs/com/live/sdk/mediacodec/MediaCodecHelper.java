// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.mediacodec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Looks up the device's encoders.
 */
public class MediaCodecHelper {

    /**
     * Returns the first encoder for the mime type, or null when the device has none.
     */
    public static MediaCodecInfo selectCodec(String mimeType) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return info;
                }
            }
        }
        return null;
    }
}
