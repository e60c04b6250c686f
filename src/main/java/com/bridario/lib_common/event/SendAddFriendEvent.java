/*
 * Event whose whole payload is the single string sendContent.
 */
package com.bridario.lib_common.event;

public class SendAddFriendEvent {

    public String sendContent;

}
