/*
 * Member-injection entry point that Hilt_AttendeesListFragment reaches by casting its component to
 * this type.
 */
package com.sydato.android.feature.attendee;

public interface AttendeesListFragment_GeneratedInjector {
  void injectAttendeesListFragment(AttendeesListFragment attendeesListFragment);
}
