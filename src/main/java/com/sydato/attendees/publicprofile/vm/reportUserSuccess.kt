/*
 * Confirms a successful user report with a message, then records an analytics event.
 */
package com.sydato.attendees.publicprofile.vm

import okhttp3.ResponseBody

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.attendees.util.AttendeeAnalyticsUtil
import com.sydato.common.R

private suspend fun ProfileViewModel.reportUserSuccess(response: ResponseBody) {
    _onSuccessMessageFlow.emit(R.string.REPORTED_SUCCESSFULLY)
    // The event is built from this profile's accountId.
    AnalyticsTrackerUtil.trackEvent(AttendeeAnalyticsUtil.buildReportUserEvent(accountId))
}
