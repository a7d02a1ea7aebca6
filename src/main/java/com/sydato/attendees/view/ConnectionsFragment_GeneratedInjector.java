/*
 * Declares the method that injects a ConnectionsFragment's members from its component.
 */
package com.sydato.attendees.view;

public interface ConnectionsFragment_GeneratedInjector {
  void injectConnectionsFragment(ConnectionsFragment connectionsFragment);
}
