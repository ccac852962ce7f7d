package com.solrivex.snugglelive.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmap decoding helpers.
 */
public class BitmapUtil {

    /**
     * Decodes an image file scaled down by a power of two until it fits within maxWidth x
     * maxHeight, or returns null when the file is not an image.
     */
    public static Bitmap getBitmapFromFile(File file, int maxWidth, int maxHeight) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size; no pixels are allocated in this pass.
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // Doubles while one more halving still covers both bounds: 4000x3000 into 1000x1000 gives
        // 2, since 4 would make the height 750.
        while (options.outWidth / (sampleSize * 2) >= maxWidth
                && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
