/*
 * Member-injection entry point that Hilt_ConnectionsFragment reaches by casting its component to
 * this type.
 */
package com.sydato.android.feature.attendee;

public interface ConnectionsFragment_GeneratedInjector {
  void injectConnectionsFragment(ConnectionsFragment connectionsFragment);
}
