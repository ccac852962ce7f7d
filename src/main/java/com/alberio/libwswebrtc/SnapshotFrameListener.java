/*
 * Delivers a single rendered frame to a snapshot callback. For a surface view, the pending flag
 * lets only the first frame through. The listener is removed and the callback invoked together on
 * the view's UI thread. For a texture view, each frame goes to that view's executor instead.
 */
package com.alberio.libwswebrtc;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import org.webrtc.EglRenderer;

/**
 * Hands over one frame to a SnapshotCallback, then removes itself. This object will be referenced
 * by the call back.
 */
class SnapshotFrameListener implements EglRenderer.FrameListener {

    final SnapshotTask task;
    boolean pending;

    SnapshotFrameListener(SnapshotTask task) {
        this.task = task;
        this.pending = true;
    }

    @Override
    public void onFrame(final Bitmap bitmap) {
        // The texture-view path returns here without reading or clearing pending.
        if (task.textureView != null) {
            this.task.textureView.mExecutor.execute(new SnapshotDeliveryTask(this, this, bitmap));
            return;
        }
        // More frames can arrive before the posted removal runs, so any after the first are
        // dropped here.
        if (!pending) {
            return;
        }
        pending = false;

        SurfaceView view = task.surface;
        WsWebRTCView.SnapshotCallback callback = task.callback;
        // Removal and delivery run in the same posted block, so the listener is detached before
        // the callback sees the bitmap.
        view.post(() -> {
            task.surface.removeFrameListener(SnapshotFrameListener.this);
            callback.onSnapshot(bitmap);
        });
    }

}
