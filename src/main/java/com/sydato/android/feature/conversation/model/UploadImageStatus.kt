/*
 * Tracks an image upload as pending with progress, succeeded or failed.
 */
package com.sydato.android.feature.conversation.model

sealed class UploadImageStatus {
    data class Pending(val progress: Int): UploadImageStatus()

    data object Success : UploadImageStatus()

    /**
     * Holds the callback to run when retry is clicked.
     */
    data class Error(val onRetryClicked: () -> Unit) : UploadImageStatus()
}
