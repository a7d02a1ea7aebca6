/*
 * Fetches the home feed for a space and location by delegating to the repository on the injected
 * IO dispatcher, so the caller's thread is not blocked.
 */
package com.sydato.android.home.findguides.domain

import android.location.Location

import com.sydato.android.repo.HomeRepo
import com.sydato.android.rest.model.homefeed.HomeFeedItem
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import javax.inject.Inject

class FetchHomeFeedUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val homeRepo: HomeRepo,
) {
    suspend operator fun invoke(
        spaceUid: String,
        location: Location,
    ): NetworkResult<List<HomeFeedItem>> = withContext(ioDispatcher) {
        // The repository's NetworkResult is returned unchanged, and errors are not mapped here.
        homeRepo.fetchHomeFeed(spaceUid, location)
    }
}
