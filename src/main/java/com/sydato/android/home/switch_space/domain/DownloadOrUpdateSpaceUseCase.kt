/*
 * Returns the Space for a uid, switching to the IO dispatcher. A Space not stored locally is
 * downloaded. A stored Space is checked for a newer version, and the local copy is the fallback
 * when that check gives no Space.
 */
package com.sydato.android.home.switch_space.domain

import com.sydato.android.home.space_search.domain.DownloadSpaceUseCase
import com.sydato.android.home.space_search.domain.GetLatestSpaceUseCase
import com.sydato.android.repo.CheckForUpdateState
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.resultOrNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Download a Space, or update if the downloaded version is not the newest
 */
class DownloadOrUpdateSpaceUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val getLatestSpaceUseCase: GetLatestSpaceUseCase,
    private val downloadUseCase: DownloadSpaceUseCase,
) {
    suspend operator fun invoke(spaceUid: String): Space? = withContext(ioDispatcher) {
        if (!SpacesManager.get().spaceExists(spaceUid)) {
            // The result is null when resultOrNull gives no Space for the download.
            downloadUseCase(spaceUid).resultOrNull<Space>()
        } else {
            // The !! relies on spaceExists having just reported this uid as stored.
            getLatestSpaceUseCase(spaceUid).resultOrNull<CheckForUpdateState>()?.space
                ?: SpacesManager.get().getSpace(spaceUid)!!
        }
    }
}
