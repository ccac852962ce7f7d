package com.alberio.libwswebrtc;

import android.util.Log;

/**
 * Adds a one-shot SnapshotFrameListener when run on mExecutor.
 * Task for taking a snapshot at next render event, on a surface view or on a texture view.
 */
class SnapshotTask implements Runnable {
    final WsWebRTCSurfaceView surface;
    final WsWebRTCWsTextureView textureView;
    final WsWebRTCView.SnapshotCallback callback;
    final float scale;

    SnapshotTask(WsWebRTCSurfaceView surface, WsWebRTCView.SnapshotCallback callback, float scale) {
        this.surface = surface;
        this.textureView = null;
        this.callback = callback;
        this.scale = scale;
    }

    SnapshotTask(WsWebRTCWsTextureView textureView, float scale, WsWebRTCView.SnapshotCallback callback) {
        this.surface = null;
        this.textureView = textureView;
        this.scale = scale;
        this.callback = callback;
    }

    /**
     * Runs on the view's executor, so it is queued behind any pending start or stop. The listener
     * is attached with the given scale.
     */
    @Override
    public void run() {
        if (surface != null) {
            SnapshotFrameListener listener = new SnapshotFrameListener(this);
            // scale is given to addFrameListener as the bitmap scale.
            surface.addFrameListener(listener, scale);
            return;
        }
        Log.d("WsWebRTCWsTextureView", "takeSnapshot, scale " + this.scale);
        SnapshotFrameListener frameListener = new SnapshotFrameListener(this);
        this.textureView.addFrameListener(frameListener, this.scale);
    }

}
