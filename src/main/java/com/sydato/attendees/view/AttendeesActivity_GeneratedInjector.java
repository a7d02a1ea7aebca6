/*
 * Declares the injection hook that Hilt_AttendeesActivity.inject() reaches by casting its
 * component.
 */
package com.sydato.attendees.view;

public interface AttendeesActivity_GeneratedInjector {
  void injectAttendeesActivity(AttendeesActivity attendeesActivity);
}
