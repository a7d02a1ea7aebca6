/*
 * Syncs a limited session's registration status from the remote source into local storage, running
 * on the injected IO dispatcher; the session must exist in the guide's local store and be a
 * limited event.
 */
package com.sydato.android.repo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.sydato.android.repo.datasource.LegacyAccountLocalDataSource
import com.sydato.android.repo.datasource.LegacyAccountRemoteDataSource
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LegacyAccountRepo @Inject constructor(
    private val remoteDataSource: LegacyAccountRemoteDataSource,
    private val localDataSource: LegacyAccountLocalDataSource,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun fetchSessionRegistrationStatus(sessionId: Long, guideId: Long): Unit = withContext (ioDispatcher) {
        // A session absent from the local store ends the call with no network request.
        val event = Persistence.GUIDE_SESSION.get(guideId).guideEventDao.load(sessionId) ?: return@withContext

        if (!ScheduleUtil.isLimitedEvent(event)) return@withContext

        // A null remote result leaves local data untouched.
        remoteDataSource.getRegistrationStatus(sessionId.toString())?.let { remoteAccount ->
            localDataSource.saveEventLimitedSync(guideId, event, remoteAccount)
        }
    }
}
