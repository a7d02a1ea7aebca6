/*
 * Downloads a space by uid and, when the repository reports success with a non-null space, records
 * a "SpaceDownload" analytics event marked as completed. The repository result is then returned to
 * the caller as it came back.
 */
package com.sydato.android.home.space_search.domain

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.android.repo.SpacesRepo
import com.sydato.android.spaces.SpaceTrackerEventBuilder
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Space
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DownloadSpaceUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val spacesRepo: SpacesRepo,
) {
    /**
     * Runs on the injected IO dispatcher, so callers need not switch threads themselves before
     * invoking it.
     */
    suspend operator fun invoke(spaceUid: String): NetworkResult<Space> = withContext(ioDispatcher) {
        spacesRepo.downloadSpace(spaceUid)
            .onSuccess { space ->
                space?.let {
                    AnalyticsTrackerUtil.trackEvent(
                        SpaceTrackerEventBuilder(space, "SpaceDownload")
                            .addProperty("did_complete", true)
                            .build()
                    )
                }
            }
    }
}
