/*
 * Injection entry point that Hilt_ScheduleActivity reaches through its cast component.
 */
package com.sydato.android.schedule;

public interface ScheduleActivity_GeneratedInjector {
  void injectScheduleActivity(ScheduleActivity scheduleActivity);
}
