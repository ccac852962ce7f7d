// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.stream.packer;

/**
 * Packs encoded audio and video for a sender.
 */
public interface Packer {
}
