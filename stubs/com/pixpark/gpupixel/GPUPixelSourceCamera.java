// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel;

import android.content.Context;

/**
 * Camera source; starts on the front camera.
 */
public class GPUPixelSourceCamera extends GPUPixelSource {
    private boolean mFront = true;
    private GPUPixel.GPUPixelLandmarkCallback mLandmarkCallback;

    public GPUPixelSourceCamera(Context context) {
    }

    public void switchCamera() {
        mFront = !mFront;
    }

    public boolean currentCameraIsFacingFront() {
        return mFront;
    }

    public void setLandmarkCallbck(GPUPixel.GPUPixelLandmarkCallback callback) {
        // Never called, so no landmarks arrive.
        mLandmarkCallback = callback;
    }
}
