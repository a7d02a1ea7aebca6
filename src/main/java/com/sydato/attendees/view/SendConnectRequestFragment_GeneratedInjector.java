/*
 * Hilt_SendConnectRequestFragment.inject() casts its component to this type to inject the
 * fragment.
 */
package com.sydato.attendees.view;

public interface SendConnectRequestFragment_GeneratedInjector {
  void injectSendConnectRequestFragment(SendConnectRequestFragment sendConnectRequestFragment);
}
