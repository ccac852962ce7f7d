// Stand-in for the customised libwebrtc org.webrtc with its WsRTCSDK stream-pull SDK (not served by any registry): renderers draw nothing.
package org.webrtc;

/**
 * Receives decoded video frames.
 */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
