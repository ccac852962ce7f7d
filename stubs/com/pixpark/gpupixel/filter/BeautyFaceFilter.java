// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel.filter;

import com.pixpark.gpupixel.GPUPixelFilter;

/**
 * Skin smoothing and whitening.
 */
public class BeautyFaceFilter extends GPUPixelFilter {
    private float mSmoothLevel;
    private float mWhiteLevel;

    public void setSmoothLevel(float level) {
        mSmoothLevel = level;
    }

    public void setWhiteLevel(float level) {
        mWhiteLevel = level;
    }
}
