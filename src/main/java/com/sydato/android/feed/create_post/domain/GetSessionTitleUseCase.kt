/*
 * Reads the name of one guide event for a session on the injected IO dispatcher, so callers can
 * await it off the main thread.
 */
package com.sydato.android.feed.create_post.domain

import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetSessionTitleUseCase @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(sessionId: Long, guideId: Long): String? {
        return withContext(ioDispatcher) {
            // Yields null when the DAO finds no event for sessionId.
            Persistence.GUIDE_SESSION.get(guideId).guideEventDao.load(sessionId)?.name
        }
    }
}
