/*
 * Plain holder for the settings parsed from the init response, with no logic. No field has an
 * initial value, so a String missing from the response stays null and a boolean stays false.
 */
package com.bridario.lib_common.bean;

/**
 * Client settings from /v1/init/getInitData.
 */
public class InitInfo {

    private String IMEI;
    private String qqService;
    private String weixinService;
    private String phoneService;
    private String serviceTime;
    /**
     * Read through isIsAudit, because the getter name repeats the field's own is prefix.
     */
    private boolean isAudit;
    private boolean switchAudit;
    private boolean free;
    private boolean canTryVip;
    /**
     * Kept as a String, so callers compare its text rather than a number.
     */
    private String showUiType;
    private boolean bPhoneAudit;

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getQqService() {
        return qqService;
    }

    public void setQqService(String qqService) {
        this.qqService = qqService;
    }

    public String getWeixinService() {
        return weixinService;
    }

    public void setWeixinService(String weixinService) {
        this.weixinService = weixinService;
    }

    public String getPhoneService() {
        return phoneService;
    }

    public void setPhoneService(String phoneService) {
        this.phoneService = phoneService;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public boolean isIsAudit() {
        return isAudit;
    }

    public void setIsAudit(boolean isAudit) {
        this.isAudit = isAudit;
    }

    public boolean isSwitchAudit() {
        return switchAudit;
    }

    public void setSwitchAudit(boolean switchAudit) {
        this.switchAudit = switchAudit;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isCanTryVip() {
        return canTryVip;
    }

    public void setCanTryVip(boolean canTryVip) {
        this.canTryVip = canTryVip;
    }

    public String getShowUiType() {
        return showUiType;
    }

    public void setShowUiType(String showUiType) {
        this.showUiType = showUiType;
    }

    /**
     * The getter keeps the field's lowercase b, so it reads isbPhoneAudit.
     */
    public boolean isbPhoneAudit() {
        return bPhoneAudit;
    }

    public void setbPhoneAudit(boolean bPhoneAudit) {
        this.bPhoneAudit = bPhoneAudit;
    }
}
