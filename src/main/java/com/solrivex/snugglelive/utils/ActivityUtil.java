package com.solrivex.snugglelive.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves from one screen to the next.
 */
public class ActivityUtil {
    public static void goNext(Activity from, Class<? extends Activity> next) {
        // Starts next on top; from stays open and is not finished.
        from.startActivity(new Intent(from, next));
    }
}
