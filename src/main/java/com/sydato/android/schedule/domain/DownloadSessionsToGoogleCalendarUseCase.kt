/*
 * Writes guide events into a chosen device calendar through the Calendar provider, then asks
 * Android to sync that calendar and its account. The suspend invoke runs on the injected IO
 * dispatcher and inserts one event row per session, using values built by CalendarContractHelper.
 * After the inserts it calls the two private sync helpers in order. The Boolean result is true
 * only when both sync requests succeed, and the inserts do not affect it.
 */
package com.sydato.android.schedule.domain

import android.accounts.Account
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SyncAdapterType
import android.os.Bundle
import android.provider.CalendarContract

import com.sydato.android.util.CalendarContractHelper
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guide.GuideEvent

import java.util.concurrent.CountDownLatch

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DownloadSessionsToGoogleCalendarUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) {

    suspend operator fun invoke(sessions: List<GuideEvent>, googleCalendar: UserGoogleCalendar): Boolean {
        return withContext(ioDispatcher) {
            val calendarId = googleCalendar.calendarId
            val contentResolver = context.contentResolver
            // The latch starts at the session count and is counted down once per inserted event,
            // so for an empty list it starts at zero and await returns at once.
            val downloadLatch = CountDownLatch(sessions.size)

            for (event in sessions) {
                val values = CalendarContractHelper.getValuesFor(context, calendarId, event)
                contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)

                downloadLatch.countDown()
            }

            downloadLatch.await()
            // Both helpers are called and stored before they are combined, so the account sync is
            // still requested when the calendar update fails.
            val calendarForced = forceCalendarSync(calendarId)
            val accountForced = forceAccountSync(googleCalendar.accountName, googleCalendar.accountType)

            calendarForced && accountForced
        }
    }

    /**
     * Request to force the sync for the calendar content
     *
     * @param calendarId Calendar id of the user calendar
     * @return true if request was made successfully, otherwise false
     */
    private fun forceCalendarSync(calendarId: Long): Boolean {
        val contentResolver = context.contentResolver
        try {
            val values = ContentValues()
            values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            values.put(CalendarContract.Calendars.VISIBLE, 1)
            // Only the row for this calendar id is targeted; setting SYNC_EVENTS and VISIBLE to 1
            // marks it for syncing and display. True is returned whenever update does not throw,
            // even if no row matched.
            val uri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId)
            contentResolver.update(uri, values, null, null)
            return true
        } catch (exception: Exception) {
            exception.printStackTrace()
            return false
        }
    }

    /**
     * Request to force the sync for the account
     *
     * @param accountName The account name
     * @param accountType The account type
     * @return true if request was made successfully, otherwise false
     */
    private fun forceAccountSync(accountName: String, accountType: String): Boolean {
        var syncAdapter: SyncAdapterType? = null
        // Only a sync adapter registered for the calendar authority and this exact account type
        // qualifies. With none found, no sync is requested and false is returned.
        for (syncAdapterType in ContentResolver.getSyncAdapterTypes()) {
            if (syncAdapterType.authority == CalendarContract.AUTHORITY &&
                syncAdapterType.accountType == accountType
            ) {
                syncAdapter = syncAdapterType
                break
            }
        }

        if (syncAdapter != null) {
            val syncSettingsBundle = Bundle()
            // The manual and expedited extras ask the system to run this sync now rather than at
            // its normal schedule.
            syncSettingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            syncSettingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
            try {
                ContentResolver.requestSync(
                    Account(accountName, accountType), CalendarContract.AUTHORITY,
                    syncSettingsBundle
                )
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }
}
