/*
 * Implemented by the fragment component; inject() casts generatedComponent() to this type.
 */
package com.sydato.android.schedule.fragment;

public interface ScheduleContainerFragment_GeneratedInjector {
    void injectScheduleContainerFragment(ScheduleContainerFragment scheduleContainerFragment);
}
