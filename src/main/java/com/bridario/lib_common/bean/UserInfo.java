/*
 * Plain holder for the signed-in user's profile. The low-battery screen reads powerLow from it,
 * and its places reuse PersonListInfo.InOutLocationsBean.
 */
package com.bridario.lib_common.bean;

import java.util.List;

/**
 * The signed-in user's profile from /v1/user/baseInfo; isVip 0 means not a member; powerLow 1
 * means the low-battery notice is on; inOutLocations are the user's own places.
 */
public class UserInfo {

    private int id;
    private String name;
    private String phone;
    private String avatar;
    /**
     * An int flag rather than a boolean, so callers test it against 0.
     */
    private int isVip;
    /**
     * LowElectricNoticeDetailActivity treats only the value 1 as on.
     */
    private int powerLow;
    /**
     * Same element type as a watched person's places, so code written for one list works on the
     * other.
     */
    private List<PersonListInfo.InOutLocationsBean> inOutLocations;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getPowerLow() {
        return powerLow;
    }

    public void setPowerLow(int powerLow) {
        this.powerLow = powerLow;
    }

    public List<PersonListInfo.InOutLocationsBean> getInOutLocations() {
        return inOutLocations;
    }

    public void setInOutLocations(List<PersonListInfo.InOutLocationsBean> inOutLocations) {
        this.inOutLocations = inOutLocations;
    }
}
