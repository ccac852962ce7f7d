package com.solrivex.snugglelive.global;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class CommonUtils {

    /**
     * A copy of the bitmap scaled to width x height pixels.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The last argument turns on filtering for smoother scaling. When the size already
        // matches, Android may return the source bitmap itself.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
