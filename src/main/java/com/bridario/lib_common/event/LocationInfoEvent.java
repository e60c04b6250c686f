package com.bridario.lib_common.event;

/**
 * Posted on each location fix, with its address.
 */
public class LocationInfoEvent {

    private String locationInfo;

    public LocationInfoEvent(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public String getLocationInfo() {
        return locationInfo;
    }
}
