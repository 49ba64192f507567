/*
 * Shows a full-screen interstitial ad and reports each stage of its lifecycle as analytics events.
 * The init and clear hooks from Initializer do nothing here, so only the static display method
 * does any work.
 */
package com.weltaza.manager;

import android.content.Context;

import com.weltaza.App;
import com.weltaza.interfaces.Initializer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AppManager implements Initializer {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void init(final Context applicationContext) {
        // empty
    }

    @Override
    public void clear() {
        // empty
    }

    /**
     * Each call builds a fresh InterstitialAd, so no ad state carries over between calls. The ad
     * is shown from the load callback, not right after loadAd returns.
     */
    public static void display(final Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                App.analyticUtils.sendEvent("ad", "all_screen", "opened");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                App.analyticUtils.sendEvent("ad", "all_screen", "closed");
            }

            @Override
            public void onAdLoaded() {
                // Showing only when the ad reports itself loaded ensures show is never called on
                // an ad that has not finished loading.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Only the "loaded" analytics call is wrapped, so an exception from it is
                    // swallowed after the ad has already been shown.
                    try {
                        App.analyticUtils.sendEvent("ad", "all_screen", "loaded");
                    } catch (Exception e) {
                        // empty
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                App.analyticUtils.sendEvent("ad", "all_screen", "failed");
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The "start" event is logged before loadAd, so it always comes before whichever of
        // "loaded" or "failed" follows.
        App.analyticUtils.sendEvent("ad", "all_screen", "start");
        interstitialAd.loadAd(adRequest);
    }
}
