// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel.filter;

import com.pixpark.gpupixel.GPUPixelFilter;

/**
 * Lip colouring, placed by face landmarks.
 */
public class LipstickFilter extends GPUPixelFilter {
    private float mBlendLevel;
    private float[] mLandmarks;

    public void setBlendLevel(float level) {
        mBlendLevel = level;
    }

    public void setFaceLandmark(float[] landmarks) {
        mLandmarks = landmarks;
    }
}
