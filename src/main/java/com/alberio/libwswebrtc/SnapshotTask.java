package com.alberio.libwswebrtc;

/**
 * Adds a one-shot SnapshotFrameListener when run on mExecutor.
 */
class SnapshotTask implements Runnable {
    final WsWebRTCSurfaceView surface;
    final WsWebRTCView.SnapshotCallback callback;
    final float scale;

    SnapshotTask(WsWebRTCSurfaceView surface, WsWebRTCView.SnapshotCallback callback, float scale) {
        this.surface = surface;
        this.callback = callback;
        this.scale = scale;
    }

    @Override
    public void run() {
        SnapshotFrameListener listener = new SnapshotFrameListener(this);
        // scale is given to addFrameListener as the bitmap scale.
        surface.addFrameListener(listener, scale);
    }

}
