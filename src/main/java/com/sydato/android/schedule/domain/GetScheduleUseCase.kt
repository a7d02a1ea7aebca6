/*
 * Works out a guide's schedule off the main thread. The day range always comes from dates(), which
 * ignores the track filter. invoke then marks each day as enabled when it has sessions matching
 * the tracks (or, for My Schedule, the user's own), and adds the sessions the user attends. The
 * pager uses dates() directly, so its pages match the days invoke returns.
 */
package com.sydato.android.schedule.domain

import android.content.Context
import com.sydato.android.schedule.util.DatesWithEventsQuery
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

/**
 * The schedule of a guide: every day from its first session (or the user's own item) to its last,
 * each enabled when it has sessions of the given tracks (or, for My Schedule, the user's own), and
 * the sessions the user attends.
 */
class GetScheduleUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) {

    suspend operator fun invoke(guide: Guide, tracks: LongArray, isMySchedule: Boolean): Schedule =
        withContext(ioDispatcher) {
            // The query is given the tracks, so both date look-ups below are narrowed to them.
            val query = DatesWithEventsQuery(context, guide.guideId, GetSessionsForDateUseCase.HOUR_OFFSET, tracks)
            val eventDao = guide.getDatabase(context).session.guideEventDao
            val myScheduleItemDao = GuidebookDatabase(context).newAppSession().myScheduleItemDao
            // Requires the guide's summary; its time zone is passed to each date query.
            val zone = guide.summary!!.dateTimeZone
            val withSessions = if (isMySchedule) {
                query.getAttending(eventDao, myScheduleItemDao, guide.guideId, true, zone)
            } else {
                query.getAllDatesWithTracks(eventDao, myScheduleItemDao, guide.guideId, true, zone)
            }
            // A day in range without matching sessions stays in the list but disabled.
            // hasAtLeastOneEvent is false when no day matches.
            Schedule(
                attendingSessions = query.getAttendingEvents(eventDao, myScheduleItemDao),
                dates = dates(context, guide).map { ScheduleDateWithEnabled(it, it in withSessions) },
                hasAtLeastOneEvent = withSessions.isNotEmpty()
            )
        }

    companion object {

        /** The days of the schedule's pages: from the first day with a session to the last. */
        @JvmStatic
        fun dates(context: Context, guide: Guide): List<LocalDate> {
            // Uses an empty track array, so the page range does not depend on the tracks passed to
            // invoke.
            val query = DatesWithEventsQuery(context, guide.guideId, GetSessionsForDateUseCase.HOUR_OFFSET, LongArray(0))
            val all = query.getAllDatesWithTracks(
                guide.getDatabase(context).session.guideEventDao,
                GuidebookDatabase(context).newAppSession().myScheduleItemDao,
                guide.guideId, true, guide.summary!!.dateTimeZone
            ).sorted()
            // A guide with no days having sessions gets no pages at all.
            if (all.isEmpty()) return emptyList()
            // Fills the gaps: sessions on the 3rd and 6th give the 3rd, 4th, 5th and 6th,
            // inclusive of the last day.
            return generateSequence(all.first()) { it.plusDays(1) }.takeWhile { !it.isAfter(all.last()) }.toList()
        }
    }
}
