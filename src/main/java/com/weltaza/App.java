/*
 * Builds the analytics helper, takes the default event bus and sets up the preference manager once
 * per process. It publishes all three through static fields, which activities, fragments and tests
 * read directly and which stay null until onCreate has run.
 */
package com.weltaza;

import android.app.Application;

import com.weltaza.manager.SharedPrefManager;
import com.weltaza.util.AnalyticsUtils;

import de.greenrobot.event.EventBus;

/**
 * Creates the managers that every screen reads before any screen starts.
 */
public class App extends Application {

    public static AnalyticsUtils analyticUtils;
    public static EventBus eventBus;
    public static SharedPrefManager spManager;

    @Override
    public void onCreate() {
        super.onCreate();
        analyticUtils = new AnalyticsUtils();
        analyticUtils.init(this);
        eventBus = EventBus.getDefault();
        spManager = new SharedPrefManager();
        spManager.init(this);
    }
}
