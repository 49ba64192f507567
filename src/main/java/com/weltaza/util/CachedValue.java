/*
 * Wraps one SharedPreferences key in a lazily filled copy kept in memory. getValue reads the store
 * once and keeps the result, setValue updates memory and writes through apply without waiting, and
 * delete clears both. Every instance uses the one static SharedPreferences set by initialize.
 */
package com.weltaza.util;

import android.content.SharedPreferences;

/**
 * One preference value, kept in memory after the first read. initialize must run before any
 * value is read or written.
 */
public class CachedValue<T> {

    private static SharedPreferences sharedPreferences;

    private final String key;
    private final T defaultValue;
    private final Class<T> type;
    private T value;

    public static void initialize(SharedPreferences preferences) {
        sharedPreferences = preferences;
    }

    public CachedValue(String key, T defaultValue, Class<T> type) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public T getValue() {
        // A cached null counts as unread, so when both the stored value and the default are null
        // the store is read on every call.
        if (value == null) {
            Object stored = sharedPreferences.getAll().get(key);
            // type.cast throws ClassCastException when the stored kind differs, for example a key
            // written as a String and read through CachedValue<Integer>.
            value = stored == null ? defaultValue : type.cast(stored);
        }
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any type without its own put method is written as the text from String.valueOf.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public void delete() {
        sharedPreferences.edit().remove(key).apply();
        value = null;
    }
}
