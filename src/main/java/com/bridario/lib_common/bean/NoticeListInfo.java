/*
 * Plain holder for one reminder row: the server's fields plus one local flag, with no logic.
 */
package com.bridario.lib_common.bean;

/**
 * One daily reminder from /v1/remind/getList; showDeleteIcon is the list's own edit flag.
 */
public class NoticeListInfo {

    /**
     * Identifies the reminder, and reads 0 until set because an int cannot be null.
     */
    private int id;
    private String toAvatar;
    private String toPhone;
    private String remindTime;
    /**
     * Nothing here resets it, and a new instance starts at false, so a row shows no delete icon
     * until something sets it.
     */
    private boolean showDeleteIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }
}
