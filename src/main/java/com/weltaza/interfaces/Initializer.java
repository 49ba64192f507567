/*
 * Contract for components set up with an application context and later cleared.
 */
package com.weltaza.interfaces;

import android.content.Context;

public interface Initializer {
    void init(Context applicationContext);
    void clear();
}
