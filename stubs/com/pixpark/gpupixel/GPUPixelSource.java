// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel;

import java.util.ArrayList;
import java.util.List;

/**
 * Something that sends frames to its targets.
 */
public class GPUPixelSource {
    protected final List<GPUPixelTarget> targets = new ArrayList<>();

    public void addTarget(GPUPixelTarget target) {
        targets.add(target);
    }
}
