/*
 * Carries the album photo and its optional bitmap for a download.
 */
package com.sydato.android.feature.photos.gallery

import android.graphics.Bitmap
import com.sydato.models.AlbumPhoto

data class DownloadPhotoRequest(
    val photo: AlbumPhoto?,
    val bitmap: Bitmap?
)
