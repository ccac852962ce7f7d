/*
 * Hands a rendered snapshot bitmap back to the caller: on the view's UI thread it detaches the
 * renderer frame listener and then passes the bitmap to the snapshot callback.
 */
package com.alberio.libwswebrtc;

import android.graphics.Bitmap;

import org.webrtc.EglRenderer;

/**
 * Delivery the snapshot to the java caller.
 */
 class SnapshotDeliveryTask implements Runnable {
    final SnapshotFrameListener frameListener;
    final EglRenderer.FrameListener listener;
    final Bitmap bitmap;

    SnapshotDeliveryTask(SnapshotFrameListener frameListener, EglRenderer.FrameListener listener, Bitmap bitmap) {
        this.frameListener = frameListener;
        this.listener = listener;
        this.bitmap = bitmap;
    }

    public void run() {
        // Clearing pending first means any later run for the same listener delivers nothing.
        if (this.frameListener.pending) {
            this.frameListener.pending = false;
            SnapshotTask task = this.frameListener.task;
            task.textureView.post(() -> {
                task.textureView.removeFrameListener(this.listener);
                task.callback.onSnapshot(this.bitmap);
            });
        }
    }
}
