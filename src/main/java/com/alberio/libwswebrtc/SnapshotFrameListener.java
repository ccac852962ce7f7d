package com.alberio.libwswebrtc;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import org.webrtc.EglRenderer;

/**
 * Hands over one frame to a SnapshotCallback, then removes itself.
 */
class SnapshotFrameListener implements EglRenderer.FrameListener {

    final SnapshotTask task;
    private boolean pending;

    SnapshotFrameListener(SnapshotTask task) {
        this.task = task;
        this.pending = true;
    }

    @Override
    public void onFrame(final Bitmap bitmap) {
        // Further frames that arrive before removal takes effect are ignored.
        if (!pending) {
            return;
        }
        pending = false;

        SurfaceView view = task.surface;
        WsWebRTCView.SnapshotCallback callback = task.callback;
        // Removal and the callback run on the view's UI thread.
        view.post(() -> {
            task.surface.removeFrameListener(SnapshotFrameListener.this);
            callback.onSnapshot(bitmap);
        });
    }

}
