package com.bridario.lib_common.bean;

/**
 * The popup configured for a scene, from /v1/innerAd/getPopupData.
 */
public class AlertViewInfo {

    private MineTabBannerBean popup;

    public MineTabBannerBean getPopup() {
        return popup;
    }

    public void setPopup(MineTabBannerBean popup) {
        this.popup = popup;
    }
}
