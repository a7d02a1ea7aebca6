/*
 * Builds a download request for a guide by handing the guide and its DownloadExtras to
 * LegacyDownloadGuideManager.getDownloadRequest on the injected IO dispatcher.
 */
package com.sydato.android.home.guide_download.domain

import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.repo.LegacyDownloadGuideManager
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.home.HomeGuide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetGuideDownloadRequestUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val legacyDownloadGuideManager: LegacyDownloadGuideManager,
) {
    suspend operator fun invoke(
        guide: HomeGuide, downloadExtras: DownloadExtras
    ) = withContext(ioDispatcher) {
        // The manager's result is returned unchanged, so the return type follows
        // getDownloadRequest.
        legacyDownloadGuideManager.getDownloadRequest(guide, downloadExtras)
    }
}
