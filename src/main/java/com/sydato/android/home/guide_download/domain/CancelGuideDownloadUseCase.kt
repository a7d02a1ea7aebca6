/*
 * Cancels a guide's download through LegacyDownloadGuideManager, switching onto the injected IO
 * dispatcher so the call runs off the caller's thread.
 */
package com.sydato.android.home.guide_download.domain

import com.sydato.android.repo.LegacyDownloadGuideManager
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.home.HomeGuide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CancelGuideDownloadUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val legacyDownloadGuideManager: LegacyDownloadGuideManager,
) {
    /**
     * The operator lets callers write useCase(guide), and it returns whatever cancelDownload
     * returns.
     */
    suspend operator fun invoke(
        guide: HomeGuide
    ) = withContext(ioDispatcher) {
        legacyDownloadGuideManager.cancelDownload(guide)
    }
}
