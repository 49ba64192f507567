/*
 * Implements Initializer with empty hooks, so init and clear have no effect.
 */
package com.weltaza.manager;

import android.content.Context;

import com.weltaza.interfaces.Initializer;

public class DataManager implements Initializer {
    @Override
    public void init(final Context applicationContext) {
        // empty
    }

    @Override
    public void clear() {
        // empty
    }
}
