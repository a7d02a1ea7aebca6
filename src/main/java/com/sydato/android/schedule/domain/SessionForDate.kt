/*
 * Holds one schedule session as display-ready data: preformatted texts plus the dates, ids, invite
 * and registration details behind them.
 */
package com.sydato.android.schedule.domain

import com.sydato.android.schedule.details.domain.RegistrationDetails
import java.util.Date

/**
 * The end date and time, alarm, track colors, invite, location and connection texts may be null;
 * registrationStatusUI defaults to null when omitted.
 */
data class SessionForDate(
    val contentDescription: String,
    val eventTitle: String,
    val startDate: Date,
    val endDate: Date?,
    val startTime: String,
    val endTime: String?,
    val alarmString: String?,
    val trackColorsList: List<Int>?,
    val headerText: String,
    val sessionId: Long,
    val headerId: Long,
    val isAdhoc: Boolean,
    val meetingInvite: SessionForDateMeetingInvite?,
    val locationText: String?,
    val connectionsCountText: String?,
    val registrationDetails: RegistrationDetails,
    val registrationStatusUI: SessionForDateRegistrationStatusUI? = null
)
