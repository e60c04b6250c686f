/*
 * Plain holder for one watched person and the places reported for them. The nested
 * InOutLocationsBean is also the element type of UserInfo's place list, so a change to it affects
 * both.
 */
package com.bridario.lib_common.bean;

import java.util.List;

/**
 * One person the user watches, from /v1/watch/getList. A new instance has a null remark name,
 * which the map strip shows as its "add" entry.
 */
public class PersonListInfo {

    /**
     * An int, so a missing uid reads as 0 rather than null.
     */
    private int uid;
    private String phone;
    private String remarkName;
    private String avatar;
    private String onlineTime;
    private String geo;
    private String geoDesc;
    /**
     * Null when unset, since no empty list is supplied here, so callers must check it before
     * iterating.
     */
    private List<InOutLocationsBean> inOutLocations;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public String getGeoDesc() {
        return geoDesc;
    }

    public void setGeoDesc(String geoDesc) {
        this.geoDesc = geoDesc;
    }

    public List<InOutLocationsBean> getInOutLocations() {
        return inOutLocations;
    }

    public void setInOutLocations(List<InOutLocationsBean> inOutLocations) {
        this.inOutLocations = inOutLocations;
    }

    /**
     * A place whose entering and leaving is reported: its name, address, "lng,lat" and radius in
     * metres.
     */
    public static class InOutLocationsBean {
        private String keyName;
        private String geoDesc;
        /**
         * Holds longitude then latitude in one comma-separated string, so a reader must split it;
         * for example 120.5,30.2 splits into lng 120.5 and lat 30.2.
         */
        private String geo;
        /**
         * A whole number of metres, and 0 when unset.
         */
        private int range;
        /**
         * Defaults to false, so an entry whose response lacks this flag reads as off.
         */
        private boolean effect;

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getGeoDesc() {
            return geoDesc;
        }

        public void setGeoDesc(String geoDesc) {
            this.geoDesc = geoDesc;
        }

        public String getGeo() {
            return geo;
        }

        public void setGeo(String geo) {
            this.geo = geo;
        }

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public boolean isEffect() {
            return effect;
        }

        public void setEffect(boolean effect) {
            this.effect = effect;
        }
    }
}
