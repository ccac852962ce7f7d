// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel.filter;

import com.pixpark.gpupixel.GPUPixelFilter;

/**
 * Face thinning and eye enlarging, placed by face landmarks.
 */
public class FaceReshapeFilter extends GPUPixelFilter {
    private float mThinLevel;
    private float mBigeyeLevel;
    private float[] mLandmarks;

    public void setThinLevel(float level) {
        mThinLevel = level;
    }

    public void setBigeyeLevel(float level) {
        mBigeyeLevel = level;
    }

    public void setFaceLandmark(float[] landmarks) {
        mLandmarks = landmarks;
    }
}
