package com.bridario.lib_common.event;

/**
 * The path of the picture picked (and cropped) for the avatar.
 */
public class SendImgPathEvent {

    private String path;

    public SendImgPathEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
