package com.alberio.libwswebrtc;

import android.graphics.Bitmap;

import org.webrtc.EglRenderer;

/**
 * Frame listener. This object will be referenced by the call back.
 */
class SnapshotFrameListener implements EglRenderer.FrameListener {
    final SnapshotTask task;
    /**
     * True until the first frame has been handed off, so only one bitmap is ever delivered.
     */
    boolean pending;

    SnapshotFrameListener(SnapshotTask task) {
        this.task = task;
        this.pending = true;
    }

    public void onFrame(Bitmap bitmap) {
        // Delivery goes through mExecutor, so it is ordered with other view tasks and the pending
        // flag is read on one thread.
        this.task.textureView.mExecutor.execute(new SnapshotDeliveryTask(this, this, bitmap));
    }
}
