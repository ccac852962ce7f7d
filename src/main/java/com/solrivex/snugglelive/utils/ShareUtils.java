/*
 * A static share entry point taking an Activity; calling it has no effect.
 */
package com.solrivex.snugglelive.utils;

import android.app.Activity;

public class ShareUtils {

    public static void shareToQQ(Activity activity) {
    }
}
