package com.solrivex.snugglelive.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one SharedPreferences file that holds the app's settings.
 */
public class SharedPrefsUtils {
    private static final String PREFS_NAME = "settings";

    /**
     * A typed preference: its key and the value read when the key is missing.
     */
    public interface Entry<T> {
        String getKey();

        T getDefaultValue();
    }

    public static SharedPreferences getPrefs(Context context) {
        // The application context keeps the passed Activity from being held. Every entry shares
        // this one file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void remove(Entry<?> entry, Context context) {
        getPrefs(context).edit().remove(entry.getKey()).apply();
    }

    public static void clear(Context context) {
        // Drops every key in the file, including keys no entry declares.
        getPrefs(context).edit().clear().apply();
    }
}
