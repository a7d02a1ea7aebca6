/*
 * Loads every track from the given guide's database, sorted by name ascending, on the IO
 * dispatcher, and turns each into a filter item built from its hex value, name and id.
 */
package com.sydato.android.schedule.domain

import android.content.Context

import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guide.GuideTrackDao
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.component.filter.GuideTrackFilterItem

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetAllScheduleTracksUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) {

    suspend operator fun invoke(guide: Guide): List<GuideTrackFilterItem> {
        return withContext(ioDispatcher) {
            val guideTrackQueryBuilder = guide.getDatabase(context).session.guideTrackDao.queryBuilder()
                .orderAsc(GuideTrackDao.Properties.Name)

            // The non-null assertions throw if the query returns null or a track has no name or
            // id.
            guideTrackQueryBuilder.list()!!.map {
                GuideTrackFilterItem(it.hexValue, it.name!!, it.id!!)
            }
        }
    }
}
