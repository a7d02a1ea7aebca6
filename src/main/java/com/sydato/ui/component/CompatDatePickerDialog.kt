package com.sydato.ui.component

import android.app.DatePickerDialog
import android.content.Context

/**
 * The platform's date picker dialog, opened on the given date (month 0-based).
 */
class CompatDatePickerDialog(
    context: Context,
    listener: OnDateSetListener,
    year: Int,
    month: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, listener, year, month, dayOfMonth)
