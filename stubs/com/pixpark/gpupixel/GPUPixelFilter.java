// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel;

/**
 * A filter takes frames from a source and passes them on to its own targets.
 */
public class GPUPixelFilter extends GPUPixelSource implements GPUPixelTarget {
}
