/*
 * Outcome of preparing an image for upload: ValidImage holds the size, file, MIME type and byte
 * count, and InvalidImage marks failure.
 */
package com.sydato.android.feature.conversation.domain

import java.io.File

sealed class ImageMetadataResult {
    data class ValidImage(
        val height: Int,
        val width: Int,
        val file: File,
        val mimeType: String,
        val sizeBytes: Long,
    ) : ImageMetadataResult()

    data object InvalidImage : ImageMetadataResult()
}
