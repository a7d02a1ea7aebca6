/*
 * Adapts the platform date-set callback to a Kotlin function of year, month and day and drops the
 * picker view. The month is forwarded unchanged, so it stays zero-based as DatePickerDialog
 * reports it.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import android.app.DatePickerDialog
import android.widget.DatePicker

class DatePickerListener(
    val onDateSet: (year: Int, month: Int, day: Int) -> Unit
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker?, year: Int, month: Int, dayOfMonth: Int
    ) = onDateSet.invoke(year, month, dayOfMonth)

}
