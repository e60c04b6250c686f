package com.bridario.lib_common.event;

/**
 * The profile as fetched by the mine tab, for other screens.
 */
public class AvatarInfoEvent {

    public final String name;
    public final String phone;
    public final String avatar;

    public AvatarInfoEvent(String name, String phone, String avatar) {
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
    }
}
