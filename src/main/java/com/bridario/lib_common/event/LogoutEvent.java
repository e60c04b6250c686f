package com.bridario.lib_common.event;

/**
 * Posted after the local logout (log out or account deletion).
 */
public class LogoutEvent {
}
