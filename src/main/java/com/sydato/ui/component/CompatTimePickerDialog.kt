/*
 * Wraps the platform TimePickerDialog and adapts its three-argument callback, which includes the
 * TimePicker, to a two-argument fun interface. Callers therefore pass just an hour-and-minute
 * lambda.
 */
package com.sydato.ui.component

import android.app.TimePickerDialog
import android.content.Context

/**
 * The platform's time picker dialog, opened on the given time; the listener hears the picked hour
 * of day and minute.
 */
class CompatTimePickerDialog(
    context: Context,
    listener: OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, { _, hour, minuteOfHour -> listener.onTimeSet(hour, minuteOfHour) }, hourOfDay, minute, is24HourView) {

    fun interface OnTimeSetListener {
        fun onTimeSet(hourOfDay: Int, minuteOfHour: Int)
    }
}
