/*
 * Member-injection entry point that Hilt_SendConnectRequestFragment reaches by casting its
 * component to this type.
 */
package com.sydato.android.feature.attendee;

public interface SendConnectRequestFragment_GeneratedInjector {
  void injectSendConnectRequestFragment(SendConnectRequestFragment sendConnectRequestFragment);
}
