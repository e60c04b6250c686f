/*
 * Carries no data, so subscribers react to its type alone.
 */
package com.bridario.lib_common.event;

public class RefreshEvent {
}
