/*
 * Starts a guide download from a coroutine by passing the guide and its extras to the legacy
 * download manager on the injected IO dispatcher.
 */
package com.sydato.android.home.guide_download.domain

import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.repo.LegacyDownloadGuideManager
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.home.HomeGuide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class StartDownloadGuideUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val legacyDownloadGuideManager: LegacyDownloadGuideManager,
) {
    suspend operator fun invoke(guide: HomeGuide, downloadExtras: DownloadExtras) {
        // withContext suspends the caller until the manager's startDownload returns, so the
        // calling thread is not blocked by it, and any exception it throws reaches the caller.
        withContext(ioDispatcher) {
            legacyDownloadGuideManager.startDownload(guide, downloadExtras)
        }
    }
}
