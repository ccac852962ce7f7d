/*
 * Five typed wrappers over one SharedPreferences file. Each gets its key and default from the
 * SettingsEntry base and maps get and put to the matching typed SharedPreferences call. A read
 * returns the stored value, or the default when the key is absent. A write goes through apply(),
 * which updates the in-memory copy at once and writes to disk in the background, so a read right
 * after a put already sees the new value.
 */
package com.solrivex.snugglelive.setting;

import android.content.Context;

/**
 * The typed entries of Settings, each reading and writing its value in SharedPrefsUtils' file.
 */
public class SettingsEntries {

    public static class BooleanSettingsEntry extends SettingsEntry<Boolean> {
        public BooleanSettingsEntry(String key, boolean value) {
            super(key, value);
        }

        @Override
        public Boolean getValue(Context context) {
            // A key stored under another type by a different entry makes the typed getter throw
            // ClassCastException, so each key must keep a single entry type.
            return SharedPrefsUtils.getPrefs(context).getBoolean(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, Boolean value) {
            // putBoolean takes a primitive, so a null value is unboxed and throws
            // NullPointerException; the same holds for the Float, Integer and Long entries.
            SharedPrefsUtils.getPrefs(context).edit().putBoolean(getKey(), value).apply();
        }
    }

    public static class FloatSettingsEntry extends SettingsEntry<Float> {
        public FloatSettingsEntry(String key, float value) {
            super(key, value);
        }

        @Override
        public Float getValue(Context context) {
            return SharedPrefsUtils.getPrefs(context).getFloat(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, Float value) {
            SharedPrefsUtils.getPrefs(context).edit().putFloat(getKey(), value).apply();
        }
    }

    public static class IntegerSettingsEntry extends SettingsEntry<Integer> {
        public IntegerSettingsEntry(String key, int value) {
            super(key, value);
        }

        @Override
        public Integer getValue(Context context) {
            return SharedPrefsUtils.getPrefs(context).getInt(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, Integer value) {
            SharedPrefsUtils.getPrefs(context).edit().putInt(getKey(), value).apply();
        }
    }

    public static class LongSettingsEntry extends SettingsEntry<Long> {
        public LongSettingsEntry(String key, long value) {
            super(key, value);
        }

        @Override
        public Long getValue(Context context) {
            return SharedPrefsUtils.getPrefs(context).getLong(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, Long value) {
            SharedPrefsUtils.getPrefs(context).edit().putLong(getKey(), value).apply();
        }
    }

    public static class StringSettingsEntry extends SettingsEntry<String> {
        public StringSettingsEntry(String key, String value) {
            super(key, value);
        }

        @Override
        public String getValue(Context context) {
            return SharedPrefsUtils.getPrefs(context).getString(getKey(), getDefaultValue());
        }

        @Override
        public void putValue(Context context, String value) {
            // Unlike the numeric entries, a null string is accepted: SharedPreferences treats
            // putString with null like removing the key, so later reads get the default again.
            SharedPrefsUtils.getPrefs(context).edit().putString(getKey(), value).apply();
        }
    }
}
