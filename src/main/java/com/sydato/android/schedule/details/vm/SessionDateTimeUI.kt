/*
 * Turns a session's start, end and all-day flag into a two-sided date/time row: a plain and a bold
 * string for each half, plus a divider flag. Both factory methods unpack these values from their
 * session type and hand them to getDateTimeUI. It picks one of three layouts: no end time, a range
 * across different dates, or a same-day range. Dates are formatted relative to today with
 * ScheduleUtil.getDateString, and times with Util.getTimeString. Any field a layout does not use
 * stays null.
 */
package com.sydato.android.schedule.details.vm

import android.content.Context
import com.sydato.android.app.activity.guide.Util
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionDetails
import com.sydato.android.app.activity.guide.details.session.domain.SessionDetails
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.R
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * shouldShowDivider is true only in the multi-date layout, where both halves carry a date.
 */
data class SessionDateTimeUI(
    val leftText: String?,
    val leftTextBold: String?,
    val rightText: String?,
    val rightTextBold: String?,
    val shouldShowDivider: Boolean
) {
    companion object {
        fun fromSessionDetails(context: Context, sessionDetails: SessionDetails): SessionDateTimeUI {
            return sessionDetails.run {
                getDateTimeUI(
                    context = context,
                    startLocalDateTime = startLocalDateTime,
                    endLocalDateTime = endLocalDateTime,
                    isAllDay = isAllDay
                )
            }
        }

        fun fromAdhocSessionDetails(context: Context, adhocSessionDetails: AdhocSessionDetails): SessionDateTimeUI {
            return adhocSessionDetails.run {
                getDateTimeUI(
                    context = context,
                    startLocalDateTime = startLocalDateTime,
                    endLocalDateTime = endLocalDateTime,
                    isAllDay = isAllDay
                )
            }
        }

        /**
         * Every field starts as null or false, and each branch fills only the slots its layout
         * needs. Callers must therefore cope with null text in whichever slots go unused.
         */
        fun getDateTimeUI(context: Context, startLocalDateTime: LocalDateTime?, endLocalDateTime: LocalDateTime?, isAllDay: Boolean): SessionDateTimeUI {
            val startDate = startLocalDateTime?.toLocalDate()
            val endDate = endLocalDateTime?.toLocalDate()
            val startTime = startLocalDateTime?.toLocalTime()
            val endTime = endLocalDateTime?.toLocalTime()

            var leftText: String? = null
            var leftTextBold: String? = null
            var rightText: String? = null
            var rightTextBold: String? = null
            var shouldShowDivider: Boolean = false

            // With no end, only the start date is shown on the left, and the right shows either
            // the all-day label or the start time.
            if (endLocalDateTime == null) {
                if (isAllDay) {
                    leftText = ScheduleUtil.getDateString(
                        context,
                        startDate,
                        LocalDate.now()
                    )
                    rightTextBold = context.getString(R.string.ALL_DAY_EVENT)
                } else {
                    leftText = ScheduleUtil.getDateString(
                        context,
                        startDate,
                        LocalDate.now()
                    )
                    rightTextBold = Util.getTimeString(startTime)
                }
            } else {
                // Dates are compared here, not date-times. So 09:00 to 17:00 on one day takes the
                // same-day branch, while 22:00 to 01:00 the next day takes this branch. A null
                // start with a non-null end also lands here, since null never equals a date.
                if (startDate != endDate) {
                    leftTextBold =
                        if (isAllDay) {
                            context.getString(R.string.ALL_DAY_FROM)
                        } else {
                            Util.getTimeString(startTime)
                        }

                    // This branch passes the full date-times to getDateString, where the other
                    // branches pass the date part only.
                    leftText =
                        ScheduleUtil.getDateString(
                            context,
                            startLocalDateTime,
                            LocalDate.now()
                        )

                    rightTextBold =
                        if (isAllDay) {
                            context.getString(R.string.ALL_DAY_TO)
                        } else {
                            Util.getTimeString(endTime)
                        }

                    rightText = ScheduleUtil.getDateString(
                        context,
                        endLocalDateTime,
                        LocalDate.now()
                    )
                    // Only this layout puts a date in both halves, so only it asks for the
                    // divider.
                    shouldShowDivider = true
                } else {
                    if (isAllDay) {
                        leftText = ScheduleUtil.getDateString(
                            context,
                            startDate,
                            LocalDate.now()
                        )
                        rightTextBold = context.getString(R.string.ALL_DAY_EVENT)
                    } else {
                        leftText = ScheduleUtil.getDateString(
                            context,
                            startDate,
                            LocalDate.now()
                        )

                        // endLocalDateTime is known to be non-null here because of the outer
                        // check. For example, 10:00 to 11:30 gives the two formatted times joined
                        // by " - ".
                        rightTextBold =
                            Util.getTimeString(startTime) +
                                " - " +
                                Util.getTimeString(endLocalDateTime.toLocalTime())
                    }
                }
            }

            return SessionDateTimeUI(
                leftText = leftText,
                leftTextBold = leftTextBold,
                rightText = rightText,
                rightTextBold = rightTextBold,
                shouldShowDivider = shouldShowDivider
            )
        }
    }
}
