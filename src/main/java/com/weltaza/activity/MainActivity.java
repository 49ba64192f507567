/*
 * Sets the main layout and, on a fresh start only, puts a new main fragment in the container. The
 * menu's rate and feedback items go to helpers inherited from BaseActivity, and any other item
 * falls through to the superclass.
 */
package com.weltaza.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.weltaza.R;
import com.weltaza.fragment.MainFragment;

/**
 * The launcher screen: the toolbar, the main fragment with its four question tabs and a menu.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager restores the fragment already in the container,
        // so this check keeps that one instead of building a second.
        if (savedInstanceState == null) {
            replaceFragment(MainFragment.newInstance(), false, R.id.container);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rate:
                rateOurApp();
                // Returning true marks the item as handled, which the tests read back from
                // clickMenuItem.
                return true;
            case R.id.action_feedback:
                sendFeedback();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
