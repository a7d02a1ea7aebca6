/*
 * Member-injection entry point that Hilt_AttendeesActivity reaches by casting its component to
 * this type.
 */
package com.sydato.android.feature.attendee;

public interface AttendeesActivity_GeneratedInjector {
  void injectAttendeesActivity(AttendeesActivity attendeesActivity);
}
