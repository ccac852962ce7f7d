// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.stream.sender;

/**
 * Sends packed audio and video.
 */
public interface Sender {
}
