/*
 * Turns caption text, a bitmap and optional tags into a started photo compression task and returns
 * that task. Tags are first keyed by their representation, then the task is built and started
 * inside the IO dispatcher's context.
 */
package com.sydato.android.feed.create_post.domain

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import com.sydato.android.feature.photos.util.PhotoCompressionTask
import com.sydato.common.di.IoDispatcher
import com.sydato.models.feed.Tag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.HashMap
import javax.inject.Inject

class UploadPhotoUseCase @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {

    suspend operator fun invoke(
        text: String,
        productIdentifier: String,
        albumId: Int,
        bitmap: Bitmap,
        tags: List<Tag>?,
    ): AsyncTask<Void, Void, Bitmap> = withContext(ioDispatcher) {
        // A repeated tag representation keeps the last tag, and null tags give an empty map.
        val tagMap = HashMap<String, Tag>()
        tags?.forEach {
            tagMap[it.tagRepresentation] = it
        }
        PhotoCompressionTask(
            context,
            productIdentifier,
            albumId,
            text,
            bitmap,
            tagMap
        ).execute()
    }
}
