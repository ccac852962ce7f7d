package com.alberio.libwswebrtc;

import android.util.Log;

/**
 * Task for taking a snapshot at next render event.
 */
 class SnapshotTask implements Runnable {
    final WsWebRTCWsTextureView textureView;
    final float scale;
    final WsWebRTCView.SnapshotCallback callback;

    SnapshotTask(WsWebRTCWsTextureView textureView, float scale, WsWebRTCView.SnapshotCallback callback) {
        this.textureView = textureView;
        this.scale = scale;
        this.callback = callback;
    }

    /**
     * Runs on the view's executor, so it is queued behind any pending start or stop. The listener
     * is attached with the given scale.
     */
    public void run() {
        Log.d("WsWebRTCWsTextureView", "takeSnapshot, scale " + this.scale);
        SnapshotFrameListener frameListener = new SnapshotFrameListener(this);
        this.textureView.addFrameListener(frameListener, this.scale);
    }
}
