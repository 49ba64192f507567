/*
 * Sends analytics to Firebase Analytics: screen views as a fixed "Screen" event, and other events
 * named by category. Action, label and value are attached as parameters. The nested classes only
 * hold string constants for callers. init must be called before any send method, since every send
 * goes through the static instance it stores.
 */
package com.weltaza.util;

import android.app.Application;
import android.os.Bundle;

import com.weltaza.Constants;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsUtils {
    private static final String TAG = AnalyticsUtils.class.getSimpleName();
    private static final String UA = "UA-00000000-0";
    public static final String SCREEN_EVENT = "Screen";

    /**
     * Nested classes hold only compile-time string constants, so callers use them as
     * AnalyticsUtils.LABEL.X without any instance.
     */
    public class LABEL {
        public static final String RATE_OUR_APP = "rate our app";
        public static final String ADD_TO_BOOKMARK = "add to bookmarks";
        public static final String REMOVE_FROM_BOOKMARKS = "remove from bookmarks";
        public static final String REFRESH_LIST = "refresh list of posts";
    }

    public class ACTION {
        public static final String POST = "post";
        public static final String BTN_PRESS = "buttonPress";
        public static final String FEED_BACK_BEGIN = "begin";
        public static final String FEED_BACK_SEND = "send";
        public static final String FEED_BACK_CANCELED = "canceled";
    }

    public class CATEGORY {
        public static final String UI_ACTION = "uiAction";
        public static final String SHARE = "share";
        public static final String FEED_BACK = "Feedback";
        public static final String COMMENT = "comment";
    }

    public class SCREEN {
        public static final String MAIN = "Main Screen";
        public static final String DATA = "Date Screen";
        public static final String INFO = "Info Screen";
        public static final String WHERE = "Where Screen";
        public static final String CAN = "Can Screen";
    }

    /**
     * Static, so one init call serves all instances of this class. Until init runs it is null and
     * every send fails.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public void init(Application application) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application);
    }

    public void sendPageViews(String nameOfTheScreen) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, nameOfTheScreen);
        // The event name is the SCREEN_EVENT constant, and the screen name is passed as a parameter.
        firebaseAnalytics.logEvent(SCREEN_EVENT, bundle);
    }

    /**
     * Delegates to the four-argument form with value 0.
     */
    public void sendEvent(String category, String action, String label) {
        sendEvent(category, action, label, 0);
    }

    /**
     * For example, sendUiButtonEvent("x") logs event "uiAction" with action "buttonPress", label
     * "x" and value 0.
     */
    public void sendUiButtonEvent(String label) {
        sendEvent(CATEGORY.UI_ACTION, ACTION.BTN_PRESS, label, 0);
    }

    /**
     * The label here is the feedback address from Constants, not a LABEL constant.
     */
    public void eventFeedBackSend() {
        sendEvent(CATEGORY.FEED_BACK, ACTION.FEED_BACK_SEND, Constants.FEEDBACK_EMAIL, 0);
    }

    public void eventRateOurApp() {
        sendEvent(CATEGORY.UI_ACTION, ACTION.BTN_PRESS, LABEL.RATE_OUR_APP, 0);
    }

    /**
     * The category becomes the Firebase event name. Action and label go in as plain "action" and
     * "label" parameters, and the number goes in under the standard value parameter.
     */
    public void sendEvent(String category, String action, String label, long value) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("label", label);
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        firebaseAnalytics.logEvent(category, bundle);
    }

}
