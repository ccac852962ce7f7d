// Stand-in for the customised libwebrtc org.webrtc with its WsRTCSDK stream-pull SDK (not served by any registry): renderers draw nothing.
package org.webrtc;

/**
 * Draws frames as rectangles.
 */
public class GlRectDrawer implements RendererCommon.GlDrawer {
}
