/*
 * ApiEvent with a null payload; MainFragment reacts to it by removing it and reapplying the banner
 * setting.
 */
package com.weltaza.event;

public class ChangeBannerOnEvent extends ApiEvent<Void> {

    public ChangeBannerOnEvent() {
        super(null);
    }
}
