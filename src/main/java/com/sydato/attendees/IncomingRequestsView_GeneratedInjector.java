/*
 * Declares the injection method that the view component implements for IncomingRequestsView.
 */
package com.sydato.attendees;

/**
 * Implemented by the view component; injects IncomingRequestsView.
 */
public interface IncomingRequestsView_GeneratedInjector {
  void injectIncomingRequestsView(IncomingRequestsView incomingRequestsView);
}
