/*
 * Adapts the time-set callback of CompatTimePickerDialog to a Kotlin function of hour and minute,
 * and passes both values through unchanged.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import com.sydato.ui.component.CompatTimePickerDialog

class TimePickerListener(
    val onDateSet: (hour: Int, minute: Int) -> Unit
) : CompatTimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(
        hourOfDay: Int, minuteOfHour: Int
    ) = onDateSet.invoke(hourOfDay, minuteOfHour)
}
