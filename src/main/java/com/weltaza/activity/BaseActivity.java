/*
 * Common base for the app's activities. It applies the theme and fade transitions, installs an
 * optional toolbar as the action bar, and manages a full-screen interstitial ad. onCreate builds
 * the interstitial and starts a load at once; the listener shows the ad as soon as it loads and
 * reports each ad stage to App.analyticUtils. ad() lets screens request another interstitial with
 * keywords unless banner mode is on, using a counter kept in the "Adviser" preferences. onStart
 * and onStop bracket event-bus registration, and protected helpers handle fragment replacement,
 * rating and feedback intents.
 */
package com.weltaza.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.weltaza.App;
import com.weltaza.Constants;
import com.weltaza.R;
import com.weltaza.event.DataEvent;
import com.weltaza.interfaces.IChangeTitle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public abstract class BaseActivity extends AppCompatActivity implements IChangeTitle {


    /**
     * Created in onCreate on the main thread; the delayed removeStickyEvent helpers post to it, so
     * they need onCreate to have run first.
     */
    protected Handler handler;
    /**
     * Set by setContentView; null when the layout has no R.id.toolbar view.
     */
    protected Toolbar toolbar;
    private SharedPreferences sharedPreferences;
    public static final String MARKET_URL = "market://details?id=";
    private static final String AD_NAME = "ad";
    /**
     * Static, so one counter value is shared by every instance; it is reloaded from preferences in
     * onCreate and again in ad().
     */
    public static int currentAd;
    private InterstitialAd interstitialAd;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        handler = new Handler();
        sharedPreferences = getSharedPreferences("Adviser", MODE_PRIVATE);
        // Reads the counter from the "Adviser" preferences, defaulting to 0 when nothing has been
        // stored.
        currentAd = sharedPreferences.getInt(AD_NAME, 0);


        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(AD_UNIT_ID);

        // A completed load shows the ad right away, so every successful load request ends in a
        // display; the other callbacks only log.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                App.analyticUtils.sendEvent(AD_NAME, "full_screen", "opened");
            }

            @Override
            public void onAdLoaded() {
                showInterstitial();
                try {
                    App.analyticUtils.sendEvent(AD_NAME, "full_screen", "loaded");

                } catch (Exception e) {

                }

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                App.analyticUtils.sendEvent(AD_NAME, "full_screen", "closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                App.analyticUtils.sendEvent(AD_NAME, "full_screen", "failed");
            }
        });

        App.analyticUtils.sendEvent(AD_NAME, "full_screen", "start_open_app");
        // Every creation of a subclass requests one interstitial with no keywords; onAdLoaded
        // shows it once ready.
        displayAd();

    }

    /**
     * Each keyword is added to the request in order; with no arguments the request carries no
     * keywords.
     */
    private void loadInterstitial(String... keywords) {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String key : keywords) {
            builder.addKeyword(key);
        }
        interstitialAd.loadAd(builder.build());
    }

    private void showInterstitial() {
        // Shows only when loading has finished; otherwise the call does nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onChangeTitle(String title) {
        // No-op when getSupportActionBar returns null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every layout set through this method gets its R.id.toolbar, if present, installed as the
        // support action bar, which onChangeTitle relies on.
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the bus reaches this activity only while it is
        // started.
        App.eventBus.registerSticky(this);
    }

    /**
     * Empty handler typed on the DataEvent base class; subclasses can declare handlers for
     * specific event types.
     */
    public void onEvent(DataEvent dataEvent) {
    }


    @Override
    protected void onStop() {
        super.onStop();
        App.eventBus.unregister(this);
    }

    public void removeStickyEvent(final Class<?> eventType) {
        // Removal runs on the handler 100 ms later instead of immediately, so the event stays
        // sticky during that window and is removed after the current callback has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                App.eventBus.removeStickyEvent(eventType);
            }
        }, 100);
    }

    /**
     * Same delayed removal, but for one specific event instance rather than every sticky event of
     * a class.
     */
    protected <T extends DataEvent> void removeStickyEvent(final T event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                App.eventBus.removeStickyEvent(event);
            }
        }, 100);
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.finish();
    }

    protected void removeFromBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry; popBackStack is
        // asynchronous, so the change applies when pending transactions next run.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackStack, int res) {
        invalidateOptionsMenu();
        // The class name serves as both back-stack name and tag, so a second request for the same
        // fragment class reuses the existing one instead of adding another.
        final String backStateName = fragment.getClass().getName();
        // If an entry with this name is on the back stack, pops the entries above it at once and
        // returns true. Example: with stack A, B, C, a request for B pops C, leaving B shown, and
        // no transaction follows.
        final boolean fragmentPopped = getSupportFragmentManager().popBackStackImmediate(backStateName, 0);

        // Adds only when nothing was popped and no fragment with this tag exists. A request for
        // the class already on top pops nothing and finds the tag, so it does nothing.
        if (!fragmentPopped && getSupportFragmentManager().findFragmentByTag(backStateName) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.replace(res, fragment, backStateName);
            if (addToBackStack) {
                // Only entries added here can later be matched by popBackStackImmediate above.
                ft.addToBackStack(backStateName);
            }
            ft.commit();
        }
    }


    private void displayAd(String... keywords) {
        loadInterstitial(keywords);
    }

    /**
     * Skipped entirely in banner mode. Otherwise the stored counter is incremented: from the
     * default 0 it becomes 1, which meets the threshold, so 0 is written back, the click is logged
     * and a keyword load starts, which onAdLoaded then shows.
     */
    public void ad(String... keywords) {
        if (!App.spManager.isBanner()) {
            currentAd = sharedPreferences.getInt(AD_NAME, 0);
            currentAd++;
            if (currentAd >= 1) {
                sharedPreferences.edit().putInt(AD_NAME, 0).apply();
                App.analyticUtils.sendEvent(AD_NAME, "full_screen", "start_by_click");
                displayAd(keywords);
            } else {
                sharedPreferences.edit().putInt(AD_NAME, currentAd).apply();
            }
        }
    }

    protected void rateOurApp() {
        App.analyticUtils.eventRateOurApp();
        // The market URI is built from this app's own package name.
        Uri uri = Uri.parse(MARKET_URL + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no app handles the market URI; it is
        // caught and ignored, so the method then has no visible effect.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
    }

    protected void sendFeedback() {
        App.analyticUtils.eventFeedBackSend();
        // Sends through a chooser with FEEDBACK_EMAIL as the only recipient and an empty subject
        // and body.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/email");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.FEEDBACK_EMAIL});
        send.putExtra(Intent.EXTRA_SUBJECT, "");
        send.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(send, getResources().getString(R.string.send_feedback)));
    }
}
