/*
 * Carries everything one row of a schedule list shows: its title, time strings, dates, alarm text,
 * track colours, header and state flags. The row's source is kept in its own nullable field and
 * can be a guide event, an ad-hoc item, a meeting invitation or a personal schedule item. The
 * isAdHocEvent and isMeetingInvitation flags mark which kind it is. Many fields are var, so a row
 * can be updated in place.
 */
package com.sydato.android.model

import android.text.TextUtils
import com.sydato.android.app.activity.guide.details.session.EventLimitedData
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.guide.GuideEvent
import java.util.Date

class ScheduleRowData(
    val guideId: Int,
    @JvmField val eventId: Long,
    @JvmField val rank: Int,
    @JvmField val eventTitleString: String,
    @JvmField val startDate: Date,
    @JvmField val endDate: Date?,
    @JvmField val eventStartTimeString: String,
    @JvmField val eventEndTimeString: String?,
    @JvmField var alarmString: String?,
    @JvmField val trackColorsList: List<Int>?,
    @JvmField val headerTextString: String,
    @JvmField val headerId: Long,
    @JvmField var connectionsCount: String,
    @JvmField var eventLimitedData: EventLimitedData?,
    @JvmField var isAdded: Boolean,
    @JvmField var allDay: Boolean,
    @JvmField var lastDayOfMultiDay: Boolean,
    @JvmField var allowAdd: Boolean,
    @JvmField var locationText: String?,
    @JvmField var isPresetSchedule: Boolean,
    @JvmField var isAdHocEvent: Boolean,
    @JvmField var isMeetingInvitation: Boolean,

    @JvmField var guideEvent: GuideEvent?,
    @JvmField var adHocScheduleItem: AdHocScheduleItem?,
    @JvmField var meetingInvitation: MeetingInvitation?,
    @JvmField var myScheduleItem: MyScheduleItem?,
) {

    /**
     * Null and empty text both count as no alarm.
     */
    fun hasAlarm(): Boolean {
        return !TextUtils.isEmpty(alarmString)
    }
}
