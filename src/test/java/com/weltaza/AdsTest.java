/*
 * Reads the log lines the ad classes write under "AdStandIn". It checks that an interstitial is
 * requested and shown when the main screen opens, and again after each answered question with the
 * question's words as keywords. It also checks that AppManager.display by itself loads and shows
 * one under another unit id, while analytics records start, opened, closed and loaded in that
 * order.
 */
package com.weltaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltaza.activity.MainActivity;
import com.weltaza.fragment.WhereFragment;
import com.weltaza.manager.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final String SCREEN_AD = "interstitial ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Test
    public void interstitialOnCreationAndAfterEachQuestionWithItsWords() {
        MainActivity activity = Screens.start();
        assertEquals(Arrays.asList(SCREEN_AD + " requested, keywords []", SCREEN_AD + " shown"),
                Screens.logged("AdStandIn"));
        Screens.forgetLogs();

        // The double space still yields just two keywords, so empty words between spaces are never
        // sent.
        Screens.ask(Screens.page(activity, WhereFragment.class), "купить  хлеб");
        assertEquals(Arrays.asList(SCREEN_AD + " requested, keywords [купить, хлеб]", SCREEN_AD + " shown"),
                Screens.logged("AdStandIn"));
    }

    @Test
    public void appManagerDisplayRequestsAndShowsOneOnItsOwn() {
        MainActivity activity = Screens.start();
        Screens.forgetLogs();

        AppManager.display(activity);
        Screens.idle();

        assertEquals(Arrays.asList("interstitial ca-app-pub-0000000000000000/0000000000 requested, keywords []",
                "interstitial ca-app-pub-0000000000000000/0000000000 shown"), Screens.logged("AdStandIn"));
        List<String> events = Screens.logged("Analytics");
        assertEquals(Arrays.asList("start", "opened", "closed", "loaded"), Arrays.asList(
                label(events.get(0)), label(events.get(1)), label(events.get(2)), label(events.get(3))));
    }

    private static String label(String event) {
        assertTrue(event, event.startsWith("ad action=all_screen label="));
        // Cuts off the fixed prefix and the trailing " value=0" to leave the label; "ad
        // action=all_screen label=opened value=0" gives "opened".
        return event.substring("ad action=all_screen label=".length(), event.length() - " value=0".length());
    }
}
