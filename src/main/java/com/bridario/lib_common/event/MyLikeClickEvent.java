/*
 * Carries the uid and phone of the picked person, set once in the constructor and read only
 * through the two getters.
 */
package com.bridario.lib_common.event;

/**
 * The watched person picked on FourthMyLikeActivity.
 */
public class MyLikeClickEvent {

    private String uid;
    private String phone;

    public MyLikeClickEvent(String uid, String phone) {
        this.uid = uid;
        this.phone = phone;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }
}
