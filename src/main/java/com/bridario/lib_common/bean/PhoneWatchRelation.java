package com.bridario.lib_common.bean;

/**
 * Relation to a phone number: 0 not registered, 1 can add, 2 applied, 3 added.
 */
public class PhoneWatchRelation {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
