/*
 * ApiEvent whose Boolean payload is the error flag given to the constructor.
 */
package com.weltaza.event;

public class ErrorOnEvent extends ApiEvent<Boolean> {

    public ErrorOnEvent(Boolean isError) {
        super(isError);
    }
}
