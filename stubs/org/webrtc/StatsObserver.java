// Stand-in for the customised libwebrtc org.webrtc with its WsRTCSDK stream-pull SDK (not served by any registry): renderers draw nothing.
package org.webrtc;

/**
 * Receives legacy stats reports.
 */
public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
