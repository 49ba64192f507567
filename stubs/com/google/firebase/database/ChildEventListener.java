// Working replacement for the realtime database (not served here): told of each child added.
package com.google.firebase.database;

/**
 * Only onChildAdded is declared; the real interface also has changed, removed, moved and cancelled
 * callbacks.
 */
public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);
}
