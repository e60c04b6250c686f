/*
 * Holds one nickname string, set at construction and read back through getNickName; there is no
 * setter.
 */
package com.bridario.lib_common.event;

/**
 * The nickname entered in SetNickNameDialogFragment.
 */
public class SetNickNameEvent {

    private String nickName;

    public SetNickNameEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
