// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * On-screen target that shows the frames it gets.
 */
public class GPUPixelView extends FrameLayout implements GPUPixelTarget {
    private boolean mMirror;

    public GPUPixelView(Context context) {
        super(context);
    }

    public GPUPixelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }
}
