/*
 * Public-field data holder pairing an application time with a phone number, both kept as plain
 * strings.
 */
package com.bridario.lib_common.bean;

public class AddFriendNoticeInfo {

    public String applyTime;
    public String phone;
}
