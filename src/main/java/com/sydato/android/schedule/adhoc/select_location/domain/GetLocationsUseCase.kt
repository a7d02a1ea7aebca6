/*
 * Reads the current guide's places from its guide database session on the IO dispatcher, sorted by
 * name in ascending order. Any missing link on the way (no current guide, no session for it, no
 * DAO) gives an empty list.
 */
package com.sydato.android.schedule.adhoc.select_location.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guide.GuideLocationDao
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The open guide's named places (its guide database's locations), by name: the places a meeting
 * can be held at.
 */
class GetLocationsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentGuideManager: CurrentGuideManager,
) {
    suspend operator fun invoke(): List<GuideLocation> = withContext(ioDispatcher) {
        val guideId = currentGuideManager.currentGuideIdAsLong() ?: return@withContext emptyList()
        // The query drops null names in the database, and the filter after it also drops empty and
        // blank names. For example, null, empty, spaces and "Hall A" leave only "Hall A".
        Persistence.GUIDE_SESSION[guideId]?.guideLocationDao?.queryBuilder()
            ?.where(GuideLocationDao.Properties.Name.isNotNull)
            ?.orderAsc(GuideLocationDao.Properties.Name)
            ?.list()
            .orEmpty()
            .filter { !it.name.isNullOrBlank() }
    }
}
