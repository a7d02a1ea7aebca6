/*
 * Runs the schedule repository's connection refresh for a guide on the IO dispatcher, passes the
 * force flag through and returns the repository's Boolean unchanged.
 */
package com.sydato.android.schedule.domain

import com.sydato.android.repo.ScheduleRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RefreshScheduleConnectionsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val scheduleRepo: ScheduleRepo
) {

    suspend operator fun invoke(guide: Guide, shouldForceUpdate: Boolean): Boolean {
        return withContext(ioDispatcher) {
            scheduleRepo.refreshScheduleConnections(guide, shouldForceUpdate)
        }
    }
}
