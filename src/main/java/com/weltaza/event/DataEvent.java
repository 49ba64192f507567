/*
 * Base of the event types: holds one payload in a final field, which may be null.
 */
package com.weltaza.event;

public abstract class DataEvent<T> {
    public final T data;

    public DataEvent(final T data) {
        this.data = data;
    }

}
