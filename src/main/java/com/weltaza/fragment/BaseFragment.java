/*
 * Subscribes each fragment to the shared bus only while it is started. Sticky registration
 * redelivers the latest event of each subscribed type on every start, unless a subclass consumes
 * it through removeStickyEvent.
 */
package com.weltaza.fragment;

import android.support.v4.app.Fragment;

import com.weltaza.App;
import com.weltaza.event.DataEvent;

/**
 * Base for fragments: sticky event-bus registration while started, like BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        App.eventBus.registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        App.eventBus.unregister(this);
    }

    protected <T extends DataEvent> void removeStickyEvent(final T event) {
        App.eventBus.removeStickyEvent(event);
    }
}
