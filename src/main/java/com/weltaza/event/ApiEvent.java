/*
 * Abstract DataEvent subtype shared by ChangeBannerOnEvent and ErrorOnEvent; it passes the payload
 * straight up.
 */
package com.weltaza.event;

public abstract class ApiEvent<T> extends DataEvent<T> {


    public ApiEvent(T data) {
        super(data);
    }

}
