/*
 * Sealed download states for a guide: not downloaded, downloaded, downloading with two Int sizes,
 * or a Long size received mid-way.
 */
package com.sydato.android.home.findguides.model

sealed class GuideDownloadStatus {
    data class Downloading(val sizeDownloaded: Int, val totalSize: Int) : GuideDownloadStatus()

    data object NotDownloaded : GuideDownloadStatus()

    data object Downloaded : GuideDownloadStatus()

    data class GuideSizeReceivedInProgress(val size: Long) : GuideDownloadStatus()
}
