/*
 * Declares the single method through which the component injects an AttendeeItemView.
 */
package com.sydato.android.feature.attendee.view;

public interface AttendeeItemView_GeneratedInjector {
  void injectAttendeeItemView(AttendeeItemView attendeeItemView);
}
