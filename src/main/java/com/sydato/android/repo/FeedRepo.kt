package com.sydato.android.repo

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import com.sydato.android.rest.api.FeedApi
import com.sydato.android.rest.api.PhotoApi
import com.sydato.android.rest.payload.PostingPayload
import com.sydato.android.rest.request.FileRequestBodyWithProgress
import com.sydato.android.repo.datasource.CreatePostRequestType
import com.sydato.android.util.FeedUtil
import com.sydato.models.feed.Tag
import com.sydato.models.feed.card.Post
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.CreatePostError
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import com.sydato.util.BitmapUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * New posts of the signed-in user: a text post in a guide's feed or a session's discussion, and a
 * photo post (the photo goes to an album of the guide and shows in the feed).
 */
class FeedRepo(
    private val context: Context,
    private val feedApi: FeedApi,
    private val photoApi: PhotoApi,
) {

    /** Blocked (403) and re-sign-in (401) refusals come back as [CreatePostError]s. */
    suspend fun createPost(
        type: CreatePostRequestType?,
        text: String?,
        productIdentifier: String?,
        tags: List<Tag>?,
    ): NetworkResult<Post> {
        val session = (type as? CreatePostRequestType.Session)?.session
        val payload = PostingPayload(
            productIdentifier,
            session?.contentType,
            session?.targetKey?.toInt() ?: -1,
            if (text != null && tags != null) FeedUtil.replaceTextWithTags(text, tags) else text,
            GlobalsUtil.CURRENT_USER?.id ?: -1,
            tags,
        )
        val result = handleApi { feedApi.createPost(sessionToken(), payload) }
        val error = (result as? NetworkResult.Error)?.error as? ApiRequestError.NetworkError
        return when (error?.code) {
            403 -> NetworkResult.Error(CreatePostError.AccountBlockedError((type as? CreatePostRequestType.Interact)?.currentGuide?.name ?: ""))
            401 -> NetworkResult.Error(CreatePostError.NeedsReAuthError(error.code))
            else -> result
        }
    }

    /** Uploads the photo to the album with the caption; the photo post, or null when it failed. */
    fun createPhotoPost(text: String?, scaledBitmap: Bitmap?, selectedAlbumId: Long, guide: Guide?, tags: List<Tag>?): Post? {
        if (scaledBitmap == null || guide == null) {
            return null
        }
        val file = BitmapUtil.saveBitmapToPngFile(scaledBitmap, File(context.cacheDir, "photo_post_" + System.currentTimeMillis() + ".png"))
            ?: return null
        val plain = "text/plain".toMediaTypeOrNull()
        val caption = if (!text.isNullOrEmpty()) FeedUtil.replaceTextWithTags(text, tags ?: emptyList()) else ""
        return try {
            val response = photoApi.uploadPhotoCard(
                sessionToken(),
                guide.productIdentifier.toRequestBody(plain),
                selectedAlbumId.toInt(),
                MultipartBody.Part.createFormData("image", file.name, FileRequestBodyWithProgress(file, "image/*")),
                caption.toRequestBody(plain),
                Gson().toJson(tags ?: emptyList<Tag>()).toRequestBody(plain),
            ).execute()
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            null
        } finally {
            file.delete()
        }
    }

    private fun sessionToken(): String = BaseSessionState.getInstance().data ?: ""
}
