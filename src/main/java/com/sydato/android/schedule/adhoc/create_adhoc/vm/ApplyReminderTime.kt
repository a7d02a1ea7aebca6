/*
 * Records a reminder offset in minutes with its display text; negative offsets are ignored, and
 * isChanged is not set.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm

import com.sydato.android.schedule.util.ScheduleUtil

fun CreateAdHocSessionViewModel.applyReminderTime(minutesBefore: Int) {
    if (minutesBefore < 0) return

    _uiState.value = _uiState.value.copy(
        reminderMinutes = minutesBefore,
        reminderText = ScheduleUtil.getAlarmText(minutesBefore, context)
    )
}
