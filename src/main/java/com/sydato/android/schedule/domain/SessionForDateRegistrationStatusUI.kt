package com.sydato.android.schedule.domain

/** The pill on a schedule row of a limited session: its text, background and text colour. */
data class SessionForDateRegistrationStatusUI(
    val statusText: String,
    val backgroundRes: Int,
    val textRes: Int
)
