// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel;

import android.content.Context;

/**
 * Library entry point and its callbacks.
 */
public class GPUPixel {
    private static Context sContext;

    public interface GPUPixelLandmarkCallback {
        void onFaceLandmark(float[] landmarks);
    }

    public interface GPUPixelRawOutputI420Callback {
        void onRawOutputI420Data(byte[] data, int width, int height, long ts);
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
