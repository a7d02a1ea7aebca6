/*
 * Declares the injection hook that Hilt_AttendeesListFragment.inject() reaches by casting its
 * component.
 */
package com.sydato.attendees.view;

public interface AttendeesListFragment_GeneratedInjector {
  void injectAttendeesListFragment(AttendeesListFragment attendeesListFragment);
}
