/*
 * Test helpers shared by every screen test. start builds MainActivity through its whole lifecycle
 * and idles the main looper. page finds a tab's fragment view among the main fragment's children,
 * and ask types into a page's field, presses send and reads the response. The log helpers read and
 * reset the Log output that Robolectric captures.
 */
package com.weltaza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltaza.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the phone does and reads what its screens show and log.
 */
final class Screens {

    private Screens() {
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs everything posted to the main looper, such as ad load callbacks, so results are in
        // place before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View page(MainActivity activity, Class<? extends Fragment> type) {
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Reaching here means no child fragment of that type exists, and the test fails with its
        // name.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static String ask(View page, String question) {
        ((EditText) page.findViewById(R.id.edTxtWhen)).setText(question);
        page.findViewById(R.id.btnSend).performClick();
        // The idle lets posted work, such as the interstitial load after an answer, finish before
        // the response is read.
        idle();
        return ((TextView) page.findViewById(R.id.txtViewResponse)).getText().toString();
    }

    /** Lines logged under the tag since the test began or the logs were last forgotten. */
    static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    static void forgetLogs() {
        ShadowLog.clear();
    }
}
