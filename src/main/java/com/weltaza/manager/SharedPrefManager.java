/*
 * Keeps one boolean flag in private shared preferences through a CachedValue, defaulting to false.
 * init must run before any other method, because it creates the preferences handle and the cached
 * value.
 */
package com.weltaza.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaza.interfaces.Initializer;
import com.weltaza.util.CachedValue;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefManager implements Initializer {
    private static final String NAME = "sharedPrefs";

    private SharedPreferences sp;
    private Set<CachedValue> cachedValues;
    private CachedValue<Boolean> booleanCachedValue;
    private static final String IS_BANNER = "is_banner";

    @Override
    public void init(final Context applicationContext) {
        sp = applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        CachedValue.initialize(sp);
        cachedValues = new HashSet<>();
        // The cached value is also added to the set, so clear deletes it with the other tracked
        // values.
        booleanCachedValue = new CachedValue<>(IS_BANNER, false, Boolean.class);
        cachedValues.add(booleanCachedValue);
    }

    public void setIsBanner(boolean isBanner) {
        booleanCachedValue.setValue(isBanner);
    }

    public boolean isBanner() {
        return booleanCachedValue.getValue();
    }

    @Override
    public void clear() {
        for (CachedValue value :
                cachedValues) {
            value.delete();
        }
        // The same key is also removed directly from the preferences, with commit writing
        // synchronously.
        sp.edit().remove(IS_BANNER).commit();
    }
}
