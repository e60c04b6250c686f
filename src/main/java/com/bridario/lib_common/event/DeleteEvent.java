/*
 * Field-less event type; receivers can tell it apart only by its class.
 */
package com.bridario.lib_common.event;

public class DeleteEvent {
}
