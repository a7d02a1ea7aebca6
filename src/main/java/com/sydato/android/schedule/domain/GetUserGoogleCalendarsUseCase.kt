/*
 * Lists the device calendars whose VISIBLE column is 1, reading id, account name, account type and
 * display name from the Calendar provider on the IO dispatcher. The query filters by visibility
 * only, not by account type.
 */
package com.sydato.android.schedule.domain

import android.content.Context
import android.provider.CalendarContract

import com.sydato.common.di.IoDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetUserGoogleCalendarsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) {

    suspend operator fun invoke(): List<UserGoogleCalendar> {
        return withContext(ioDispatcher) {
            val googleCalendars = ArrayList<UserGoogleCalendar>()
            val resolver = context.contentResolver
            val projection = arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
            val selection = CalendarContract.Calendars.VISIBLE + " = 1"
            // A null cursor, or one with no rows, gives an empty list.
            val cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, projection, selection, null, null)

            if (cursor != null) {
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        // Column indexes 0 to 3 follow the projection order, so reordering the
                        // projection means changing these reads.
                        val calendarId = cursor.getLong(0)
                        val accountName = cursor.getString(1)
                        val accountType = cursor.getString(2)
                        val displayName = cursor.getString(3)

                        googleCalendars.add(UserGoogleCalendar(calendarId, accountName, accountType, displayName))
                    }
                }
                // The cursor is closed only after every row has been copied into the list.
                cursor.close()
            }

            googleCalendars
        }
    }
}
