/*
 * Builds the date and time row for a session, splitting its text into plain and bold parts on the
 * left and right. Both factory methods pass a session's start, end and all-day flag to
 * getDateTimeUI. That method picks one of three layouts: no end time, a span across days, or start
 * and end on the same day.
 */
package com.sydato.android.schedule.details.model

import android.content.Context

import com.sydato.android.app.activity.guide.Util
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionDetails
import com.sydato.android.app.activity.guide.details.session.domain.SessionDetails
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.R

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

data class SessionDateTimeUI(
    val leftText: String?,
    val leftTextBold: String?,
    val rightText: String?,
    val rightTextBold: String?,
    val shouldShowDivider: Boolean
) {
    companion object {
        fun fromSessionDetails(context: Context, sessionDetails: SessionDetails) =
            getDateTimeUI(
                context,
                sessionDetails.startLocalDateTime,
                sessionDetails.endLocalDateTime,
                sessionDetails.isAllDay
            )

        fun fromAdhocSessionDetails(context: Context, adhocSessionDetails: AdhocSessionDetails) =
            getDateTimeUI(
                context,
                adhocSessionDetails.startLocalDateTime,
                adhocSessionDetails.endLocalDateTime,
                adhocSessionDetails.isAllDay
            )

        /**
         * Dates are formatted against LocalDate.now(), so the same input can give different text
         * on different days. A null start is passed on to ScheduleUtil and Util as it is.
         */
        fun getDateTimeUI(
            context: Context,
            startLocalDateTime: LocalDateTime?,
            endLocalDateTime: LocalDateTime?,
            isAllDay: Boolean
        ): SessionDateTimeUI {
            val startDate = startLocalDateTime?.toLocalDate()
            val endDate = endLocalDateTime?.toLocalDate()
            val startTime = startLocalDateTime?.toLocalTime()
            val endTime = endLocalDateTime?.toLocalTime()
            var leftText: String? = null
            var leftTextBold: String? = null
            var rightText: String? = null
            var rightTextBold: String? = null
            var shouldShowDivider = false
            // With no end, only the start is shown: its date on the left, and in bold on the right
            // either the all-day label or the start time. The divider stays off.
            if (endLocalDateTime == null) {
                if (isAllDay) {
                    leftText = ScheduleUtil.getDateString(context, startDate, LocalDate.now())
                    rightTextBold = context.getString(R.string.ALL_DAY_EVENT)
                } else {
                    leftText = ScheduleUtil.getDateString(context, startDate, LocalDate.now())
                    rightTextBold = Util.getTimeString(startTime)
                }
            } else if (startDate != endDate) {
                leftTextBold = if (isAllDay) context.getString(R.string.ALL_DAY_FROM) else Util.getTimeString(startTime)
                leftText = ScheduleUtil.getDateString(context, startLocalDateTime, LocalDate.now())
                rightTextBold = if (isAllDay) context.getString(R.string.ALL_DAY_TO) else Util.getTimeString(endTime)
                rightText = ScheduleUtil.getDateString(context, endLocalDateTime, LocalDate.now())
                shouldShowDivider = true
            } else { // Start and finish same day
                if (isAllDay) {
                    leftText = ScheduleUtil.getDateString(context, startDate, LocalDate.now())
                    rightTextBold = context.getString(R.string.ALL_DAY_EVENT)
                } else {
                    leftText = ScheduleUtil.getDateString(context, startDate, LocalDate.now())
                    // endLocalDateTime is non-null here because the first branch handled null.
                    // Example: 09:00 to 10:30 on one day gives both formatted times joined by " -
                    // ".
                    rightTextBold = Util.getTimeString(startTime) + " - " + Util.getTimeString(endLocalDateTime.toLocalTime())
                }
            }
            // Fields the chosen branch did not set stay null, and the divider is false in every
            // case except the multi-day span.
            return SessionDateTimeUI(leftText, leftTextBold, rightText, rightTextBold, shouldShowDivider)
        }
    }
}
