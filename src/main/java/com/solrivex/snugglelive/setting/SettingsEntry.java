/*
 * Base class for a typed preference entry. It holds the storage key and default exposed through
 * SharedPrefsUtils.Entry, leaves reading and writing to subclasses, and deletes its own stored
 * value through SharedPrefsUtils.
 */
package com.solrivex.snugglelive.setting;

import android.content.Context;

public abstract class SettingsEntry<T> implements SharedPrefsUtils.Entry<T> {
    private String mKey;
    private T mDefaultValue;

    public SettingsEntry(String key, T value) {
        mKey = key;
        mDefaultValue = value;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public T getDefaultValue() {
        return mDefaultValue;
    }

    public void remove(Context context) {
        SharedPrefsUtils.remove(this, context);
    }

    public abstract T getValue(Context context);

    public abstract void putValue(Context context, T t);
}
