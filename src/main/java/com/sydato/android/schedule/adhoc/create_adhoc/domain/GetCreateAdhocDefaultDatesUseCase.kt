/*
 * Computes a new meeting's default start and end from the current time in the guide's own time
 * zone, running on the IO dispatcher.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * A new meeting's first dates: from the next full hour on the guide's clock, for an hour.
 */
class GetCreateAdhocDefaultDatesUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    suspend operator fun invoke(guide: Guide): AdhocSessionDefaultDates = withContext(ioDispatcher) {
        val now: LocalDateTime = DateTime.now(guide.summary.dateTimeZone).toLocalDateTime()
        // Drops the seconds and minutes, then adds an hour. For example, 14:37:22 gives a start of
        // 15:00 and an end of 16:00, exactly 14:00 still gives 15:00, and 23:30 rolls over to
        // 00:00 on the next day.
        val start = now.withMillisOfSecond(0).withSecondOfMinute(0).withMinuteOfHour(0).plusHours(1)
        AdhocSessionDefaultDates(startDate = start, endDate = start.plusHours(1))
    }
}
