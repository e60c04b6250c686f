/*
 * Plain holder for what a WeChat share needs: the app id, the page link, and its title and text.
 */
package com.bridario.lib_common.bean;

/**
 * WeChat share data from /v1/app/getWxShareData; url already carries a query string.
 */
public class WxShareInfo {

    private String wxShareAppId;
    /**
     * The link already has a query, so any extra parameters must be joined with & rather than ?.
     */
    private String url;
    private String title;
    private String content;

    public String getWxShareAppId() {
        return wxShareAppId;
    }

    public void setWxShareAppId(String wxShareAppId) {
        this.wxShareAppId = wxShareAppId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
