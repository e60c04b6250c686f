/*
 * Plain holder for a notice's title and its action type string, with no logic of its own; both
 * stay null until set.
 */
package com.bridario.lib_common.bean;

/**
 * A custom notice shown by NewMsgToastView.
 */
public class CustomNoticeInfo {

    private String actionType;
    private String title;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
