// Working replacement for the realtime database (not served here): a child's value when it was read.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        // Only casts, so a mismatched type throws ClassCastException; the real method converts the
        // value into the class.
        return type.cast(value);
    }
}
