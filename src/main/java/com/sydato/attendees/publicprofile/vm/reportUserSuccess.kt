package com.sydato.attendees.publicprofile.vm

import D6.E_2

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.attendees.util.AttendeeAnalyticsUtil
import com.sydato.common.R

/**
 * Shows the success message before the report event is tracked for this account.
 */
private suspend fun ProfileViewModel.reportUserSuccess(response: E_2) {
    _onSuccessMessageFlow.emit(R.string.REPORTED_SUCCESSFULLY)
    AnalyticsTrackerUtil.trackEvent(AttendeeAnalyticsUtil.buildReportUserEvent(accountId))
}
