// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel;

/**
 * Hands frames out as I420 bytes.
 */
public class GPUPixelTargetRawOutput implements GPUPixelTarget {
    private GPUPixel.GPUPixelRawOutputI420Callback mCallback;

    public void setRawOutputI420Callback(GPUPixel.GPUPixelRawOutputI420Callback callback) {
        // Never called.
        mCallback = callback;
    }
}
