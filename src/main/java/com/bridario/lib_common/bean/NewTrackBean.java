/*
 * Track data: start and end time strings, a message, and a list of geo points, each paired with an
 * integer time.
 */
package com.bridario.lib_common.bean;

import java.util.List;

public class NewTrackBean {

    public String endTime;
    public String showMsg;
    public String startTime;
    public List<GeosBean> geos;

    public static class GeosBean {
        public String geo;
        public int timeInt;
    }
}
