/*
 * Creates a text or product post through FeedRepo and moves the call onto the injected IO
 * dispatcher, so a caller on the main thread does not block.
 */
package com.sydato.android.feed.create_post.domain

import com.sydato.android.repo.FeedRepo
import com.sydato.android.repo.datasource.CreatePostRequestType
import com.sydato.common.di.IoDispatcher
import com.sydato.models.feed.Tag

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CreatePostUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val feedRepo: FeedRepo,
) {
    /**
     * Null arguments go straight to FeedRepo because this wrapper adds no checks, and its result
     * type follows createPost.
     */
    suspend operator fun invoke(
        requestType: CreatePostRequestType?,
        text: String?,
        productIdentifier: String?,
        tags: List<Tag>?,
    ) = withContext(ioDispatcher) {
        feedRepo.createPost(requestType, text, productIdentifier, tags)
    }
}
