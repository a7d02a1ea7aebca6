/*
 * Declares the injection hook that Hilt_AttendeeItemView.inject() reaches by casting its
 * component.
 */
package com.sydato.attendees.view;

public interface AttendeeItemView_GeneratedInjector {
  void injectAttendeeItemView(AttendeeItemView attendeeItemView);
}
