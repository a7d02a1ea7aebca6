/*
 * Declares the one injection method that the view component implements to fill
 * AttendeeItemWithActionsView's fields.
 */
package com.sydato.attendees;

/**
 * Implemented by the view component; injects AttendeeItemWithActionsView.
 */
public interface AttendeeItemWithActionsView_GeneratedInjector {
  void injectAttendeeItemWithActionsView(AttendeeItemWithActionsView attendeeItemWithActionsView);
}
