/*
 * Empty event posted by LoginTipsDialogFragment when the user taps agree.
 */
package com.bridario.lib_common.event;

public class LoginEvent {
}
