/*
 * Banner data: picture and link URLs, a title, an integer open mode and a show flag, exposed both
 * as public fields and as read-only getters that return those fields directly.
 */
package com.bridario.lib_common.bean;

/**
 * 我的页面banner
 */
public class MineTabBannerBean {

    public String picUrl;
    public String linkUrl;
    public String title;
    public int openType;
    public boolean show;

    public boolean isShow() {
        return show;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getOpenType() {
        return openType;
    }
}
