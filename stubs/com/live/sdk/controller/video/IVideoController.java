// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.controller.video;

import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.video.OnVideoEncodeListener;

/**
 * A video source with its encoder, driven by the StreamController.
 */
public interface IVideoController {
    void setVideoConfiguration(VideoConfiguration configuration);

    void setVideoEncoderListener(OnVideoEncodeListener listener);

    void start();

    void stop();

    void pause();

    void resume();

    boolean setVideoBps(int bps);
}
