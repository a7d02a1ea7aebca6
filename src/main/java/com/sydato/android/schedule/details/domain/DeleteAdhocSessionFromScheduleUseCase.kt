/*
 * Removes an ad hoc session from the schedule through ScheduleUtil.deleteEvent, using the injected
 * Context. The call runs on the IO dispatcher, and the use case returns nothing.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DeleteAdhocSessionFromScheduleUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(adhocSession: AdHocScheduleItem): Unit = withContext(ioDispatcher) {
        ScheduleUtil.deleteEvent(context, adhocSession)
    }
}
