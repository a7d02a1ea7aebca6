/*
 * Records a user's answer to a meeting invitation on the IO dispatcher. Accepting sets the status
 * to "Accepted" and shows the linked ad hoc schedule item. Declining sets "Rejected" and hides it.
 * Both set the reminder to zero minutes. Each call opens a fresh app session from
 * GuidebookDatabase and updates the invitation before the schedule item.
 */
package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.greenrobot.greendao.DaoException

@Singleton
class MeetingInvitationLocalDataSource @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun saveInviteAsAccepted(adHocScheduleItem: AdHocScheduleItem, meetingInvitation: MeetingInvitation) {
        withContext(ioDispatcher) {
            meetingInvitation.status = "Accepted"
            adHocScheduleItem.hidden = false
            adHocScheduleItem.reminderMinutesBefore = 0
            // A DaoException is swallowed. If the invitation write fails, the schedule item is not
            // written. If the item write fails, the invitation stays stored. The in-memory objects
            // keep their new values in either case.
            try {
                val session = GuidebookDatabase(context).newAppSession()
                session.meetingInvitationDao.update(meetingInvitation)
                session.adHocScheduleItemDao.update(adHocScheduleItem)
            } catch (e: DaoException) {
                // Update failures are ignored
            }
        }
    }

    /**
     * Mirrors saveInviteAsAccepted with the opposite status and visibility, and has the same
     * partial-write behaviour on a DaoException.
     */
    suspend fun saveInviteAsDecline(adHocScheduleItem: AdHocScheduleItem, meetingInvitation: MeetingInvitation) {
        withContext(ioDispatcher) {
            meetingInvitation.status = "Rejected"
            adHocScheduleItem.hidden = true
            adHocScheduleItem.reminderMinutesBefore = 0
            try {
                val session = GuidebookDatabase(context).newAppSession()
                session.meetingInvitationDao.update(meetingInvitation)
                session.adHocScheduleItemDao.update(adHocScheduleItem)
            } catch (e: DaoException) {
                // Update failures are ignored
            }
        }
    }
}
