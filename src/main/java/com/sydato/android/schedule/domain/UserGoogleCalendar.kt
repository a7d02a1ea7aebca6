package com.sydato.android.schedule.domain

/** A calendar of the device's calendar provider that sessions can be exported to. */
data class UserGoogleCalendar(
    val calendarId: Long,
    val accountName: String,
    val accountType: String,
    val displayName: String
)
