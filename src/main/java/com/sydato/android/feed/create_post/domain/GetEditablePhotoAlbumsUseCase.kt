/*
 * Lists the current guide's photo albums that accept uploads, working on the IO dispatcher. It
 * queries menu items whose purpose is Photos and keeps those whose URL has an upload query
 * parameter of true. It then turns each one into an EditablePhotoAlbum, using the id parsed from
 * that URL.
 */
package com.sydato.android.feed.create_post.domain

import android.content.Context
import android.net.Uri

import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guide.GuideMenuItemDao
import com.sydato.persistence.managers.CurrentGuideManager

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetEditablePhotoAlbumsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentGuideManager: CurrentGuideManager,
) {
    suspend operator fun invoke() = withContext(ioDispatcher) {
        // Throws if no guide is current, so a guide must be set before this is called.
        val guide = currentGuideManager.currentGuide!!

        val items = guide.getDatabase(context).session.guideMenuItemDao.queryBuilder().apply {
            where(GuideMenuItemDao.Properties.Purpose.eq(PHOTOS_PURPOSE))
        }.list()
            .filter {
                // toBoolean gives true only for "true" in any letter case. A URL ending in
                // ?upload=TRUE is kept, while a missing parameter gives null, then false, and the
                // item is dropped.
                val uri = Uri.parse(it.url)
                uri.getQueryParameter(UPLOAD_KEY).toBoolean()
            }

        return@withContext items.map {
            EditablePhotoAlbum(albumId = PhotoAlbumUtil.parseAlbumIdFromUrl(it.url).toLong(), name = it.name)
        }
    }

    companion object {
        private const val UPLOAD_KEY = "upload"
        private const val PHOTOS_PURPOSE = "Photos"
    }
}
