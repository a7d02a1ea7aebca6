/*
 * Creates a photo post through FeedRepo on the injected IO dispatcher, so a caller on the main
 * thread does not block.
 */
package com.sydato.android.feed.create_post.domain

import android.graphics.Bitmap

import com.sydato.android.repo.FeedRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.feed.Tag
import com.sydato.persistence.guideset.guide.Guide

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CreatePhotoPostUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val feedRepo: FeedRepo,
) {
    /**
     * The arguments pass through unchanged, and the result is whatever FeedRepo.createPhotoPost
     * returns once it finishes.
     */
    suspend operator fun invoke(
        text: String?,
        bitmap: Bitmap?,
        albumId: Long,
        currentGuide: Guide?,
        tags: List<Tag>?,
    ) = withContext(ioDispatcher) {
        feedRepo.createPhotoPost(text, bitmap, albumId, currentGuide, tags)
    }
}
