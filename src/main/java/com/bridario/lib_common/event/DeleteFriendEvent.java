/*
 * Event type with no data; its class alone is the signal to receivers.
 */
package com.bridario.lib_common.event;

public class DeleteFriendEvent {
}
