/*
 * Measures and empties the app's internal and external cache directories. The size walks each tree
 * recursively, adding file lengths, and is formatted in 1024-based units. Clearing deletes
 * everything inside both directories but keeps the directories themselves.
 */
package com.solrivex.snugglelive.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // A missing external cache directory (null) counts as zero.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what a directory holds, keeping the directory itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied first because File.delete only removes empty directories.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * For example 0 gives "0K", 1536 gives "1.5KB" and 3 MiB gives "3MB".
     */
    private static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        if (size < 1024) {
            // Below 1024 bytes the count is shown as it is, with zero written as 0K.
            return size == 0 ? "0K" : size + units[0];
        }
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is TB; 2,621,440 bytes divides
        // twice to 2.5 and gives 2.5MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The value is rounded HALF_UP to two places, then stripTrailingZeros and toPlainString
        // drop the zeros without scientific notation.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
