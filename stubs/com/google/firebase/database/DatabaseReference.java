// Working replacement for the realtime database (not served here): a node of the in-memory tree.
// Its listeners are told of each child that gets a value, in order, the ones already there first.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private static long pushCount;

    private final DatabaseReference parent;
    private final String key;
    private final Map<String, DatabaseReference> children = new LinkedHashMap<>();
    private final List<ChildEventListener> listeners = new ArrayList<>();
    private Object value;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public synchronized DatabaseReference child(String childKey) {
        DatabaseReference child = children.get(childKey);
        if (child == null) {
            child = new DatabaseReference(this, childKey);
            children.put(childKey, child);
        }
        return child;
    }

    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            pushCount++;
            // Keys come from a process-wide counter padded to nineteen digits, not the real
            // time-based push IDs.
            return child(String.format("-%019d", pushCount));
        }
    }

    public void setValue(Object newValue) {
        boolean added = value == null && newValue != null;
        value = newValue;
        if (added && parent != null) {
            // Listeners run at once on the calling thread, and only for a first non-null value;
            // the real database calls back on the main thread.
            parent.childAdded(this);
        }
    }

    public synchronized void addChildEventListener(ChildEventListener listener) {
        listeners.add(listener);
        for (DatabaseReference child : children.values()) {
            if (child.value != null) {
                listener.onChildAdded(new DataSnapshot(child.value), previousKey(child));
            }
        }
    }

    public synchronized void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    private synchronized void childAdded(DatabaseReference child) {
        String previous = previousKey(child);
        for (ChildEventListener listener : new ArrayList<>(listeners)) {
            listener.onChildAdded(new DataSnapshot(child.value), previous);
        }
    }

    /** The key of the last child before this one that has a value, or null. */
    private String previousKey(DatabaseReference child) {
        String previous = null;
        for (DatabaseReference other : children.values()) {
            if (other == child) {
                break;
            }
            if (other.value != null) {
                previous = other.key;
            }
        }
        return previous;
    }
}
