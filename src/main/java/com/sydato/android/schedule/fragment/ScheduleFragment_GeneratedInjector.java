/*
 * Lets Hilt_ScheduleFragment.inject() hand the ScheduleFragment to its component.
 */
package com.sydato.android.schedule.fragment;

public interface ScheduleFragment_GeneratedInjector {
    void injectScheduleFragment(ScheduleFragment scheduleFragment);
}
