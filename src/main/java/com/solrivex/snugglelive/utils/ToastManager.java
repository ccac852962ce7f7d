/*
 * Keeps a single lazily created instance holding the application context and the last Toast it
 * made; show() cancels that toast before making and showing the next.
 */
package com.solrivex.snugglelive.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts through one Toast, so a new message replaces the one on screen.
 */
public class ToastManager {
    private static ToastManager instance;
    private final Context context;
    private Toast toast;

    private ToastManager(Context context) {
        // Holding the application context keeps the singleton from retaining the Activity it was
        // given.
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastManager getInstance(Context context) {
        // Only the first call's context is used; later arguments are ignored.
        if (instance == null) {
            instance = new ToastManager(context);
        }
        return instance;
    }

    public void show(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
