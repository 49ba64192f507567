/*
 * Checks the main screen as started: the application's shared managers exist, the toolbar shows
 * the app title, and four tabs sit over a four-page pager on its first page. It also checks that
 * the menu items reach the system and analytics, and that a title change shows on the toolbar.
 */
package com.weltaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltaza.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsToolbarAndFourTabsOverFourPages() {
        MainActivity activity = Screens.start();

        assertNotNull(App.analyticUtils);
        assertNotNull(App.eventBus);
        assertNotNull(App.spManager);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Weltaza", toolbar.getTitle().toString());
        ViewGroup tabs = activity.findViewById(R.id.materialTabHost);
        String[] titles = new String[tabs.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) tabs.getChildAt(i)).getText().toString();
        }
        assertArrayEquals(new String[]{"Процент", "Когда", "Где", "Можно ли"}, titles);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager starts on index 0, under the first tab.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void rateOurAppOpensMarketPageAndSurvivesNoMarket() {
        MainActivity activity = Screens.start();
        ShadowActivity shadow = shadowOf(activity);

        // clickMenuItem returns what onOptionsItemSelected returns, so true means MainActivity
        // handled the item itself.
        assertTrue(shadow.clickMenuItem(R.id.action_rate));
        Intent market = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.weltaza", market.getDataString());
        // The analytics helper is observed only through its log lines under "Analytics", read back
        // as "name action=… label=… value=…".
        assertTrue(Screens.logged("Analytics").contains("uiAction action=buttonPress label=rate our app value=0"));

        // checkActivities(true) makes starting an activity that no app resolves throw, as on a
        // device without a market app. The second click must still return true and start nothing,
        // so rateOurApp has to absorb that failure.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(shadow.clickMenuItem(R.id.action_rate));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void sendFeedbackOffersMailToFeedbackAddress() {
        MainActivity activity = Screens.start();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_feedback));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Написать отзыв", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The mail intent travels inside the chooser as EXTRA_INTENT, so its action and address
        // are read from there.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{Constants.FEEDBACK_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(Screens.logged("Analytics").contains("Feedback action=send label=" + Constants.FEEDBACK_EMAIL + " value=0"));
    }

    @Test
    public void changeTitleShowsOnToolbar() {
        MainActivity activity = Screens.start();

        activity.onChangeTitle("Новый заголовок");

        assertEquals("Новый заголовок", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
