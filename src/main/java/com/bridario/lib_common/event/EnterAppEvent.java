package com.bridario.lib_common.event;

/**
 * Posted when the user accepts the user protocol dialog; the launch flow goes on.
 */
public class EnterAppEvent {
}
