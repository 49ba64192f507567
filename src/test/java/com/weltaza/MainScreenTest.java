/*
 * Covers how the main screen's parts cooperate. Tab clicks and pager moves keep each other in step
 * and log the screen name. The four pages survive the main fragment being replaced and popped
 * back. A sticky banner event applies the saved banner setting and is then removed, and the
 * setting outlives new preference managers until it is cleared.
 */
package com.weltaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.weltaza.activity.MainActivity;
import com.weltaza.event.ChangeBannerOnEvent;
import com.weltaza.fragment.InfoFragment;
import com.weltaza.fragment.WhereFragment;
import com.weltaza.manager.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void tabsAndPagerStayInStep() {
        MainActivity activity = Screens.start();
        ViewGroup tabs = activity.findViewById(R.id.materialTabHost);
        ViewPager pager = activity.findViewById(R.id.viewpager);

        tabs.getChildAt(2).performClick();
        Screens.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        // Clicking the tab that is already selected leaves the page where it is.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());

        // Logs are dropped here, so the screen-name line checked below can only come from the move
        // to page 3.
        Screens.forgetLogs();
        pager.setCurrentItem(3);
        Screens.idle();
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
        assertTrue(Screens.logged("Analytics").contains("Screen screen_name=Can Screen"));
    }

    @Test
    public void pagesComeBackWithTheMainScreen() {
        MainActivity activity = Screens.start();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        Screens.idle();
        // Popping the back stack brings the main fragment back and rebuilds its views; the checks
        // show the pager again holds four pages and a page still answers.
        activity.getSupportFragmentManager().popBackStackImmediate();
        Screens.idle();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getChildCount());
        assertTrue(Screens.ask(Screens.page(activity, WhereFragment.class), "ключи").startsWith("Где ключи?\n"));
    }

    @Test
    public void bannerEventAppliesTheSettingAndIsConsumed() {
        MainActivity activity = Screens.start();
        View adView = activity.findViewById(R.id.adView);
        assertEquals(View.GONE, adView.getVisibility());

        App.spManager.setIsBanner(true);
        // Because it is posted sticky, the event waits on the bus even when no subscriber is
        // started; after handling it is removed, which the null sticky lookup shows.
        App.eventBus.postSticky(new ChangeBannerOnEvent());
        Screens.idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertNull(App.eventBus.getStickyEvent(ChangeBannerOnEvent.class));
        assertTrue(Screens.logged("Analytics").contains("ad action=banner label=loaded value=0"));
        Screens.forgetLogs();

        Screens.ask(Screens.page(activity, InfoFragment.class), "будет ли снег");
        // With the banner on, a question requests no interstitial.
        assertTrue(Screens.logged("AdStandIn").isEmpty());

        App.spManager.setIsBanner(false);
        App.eventBus.postSticky(new ChangeBannerOnEvent());
        Screens.idle();
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void bannerSettingIsKeptUntilCleared() {
        // Screens.start is not called, yet Robolectric still creates App, so spManager exists, and
        // the preferences begin empty in each test.
        assertFalse(App.spManager.isBanner());
        App.spManager.setIsBanner(true);

        SharedPrefManager reopened = new SharedPrefManager();
        reopened.init(RuntimeEnvironment.getApplication());
        assertTrue(reopened.isBanner());

        reopened.clear();
        assertFalse(reopened.isBanner());
        SharedPrefManager afterClear = new SharedPrefManager();
        afterClear.init(RuntimeEnvironment.getApplication());
        assertFalse(afterClear.isBanner());
    }
}
