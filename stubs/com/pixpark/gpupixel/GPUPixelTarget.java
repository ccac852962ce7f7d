// Stand-in for the GPU beauty-filter camera pipeline com.pixpark.gpupixel (native, not served by any registry): opens no camera, filters and draws nothing.
package com.pixpark.gpupixel;

/**
 * Something frames can be sent to.
 */
public interface GPUPixelTarget {
}
