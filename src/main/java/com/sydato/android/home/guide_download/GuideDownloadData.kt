package com.sydato.android.home.guide_download

import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.persistence.home.HomeGuide

/**
 * Internal data model to hold together guide and extras
 */
data class GuideDownloadData(
    val guide: HomeGuide,
    val downloadExtras: DownloadExtras,
) {
    /**
     * Delegates to the extras, so it is null whenever no launch URI was set.
     */
    val launchUri: String?
        get() = downloadExtras.launchUri
}
