/*
 * Looks up a locally stored space by uid and asks the repository whether a newer version exists,
 * returning that check as a network result.
 */
package com.sydato.android.home.space_search.domain

import com.sydato.android.repo.CheckForUpdateState
import com.sydato.android.repo.SpacesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetLatestSpaceUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val spacesRepo: SpacesRepo,
) {
    suspend operator fun invoke(spaceUid: String): NetworkResult<CheckForUpdateState> = withContext(ioDispatcher) {
        // The local lookup also runs inside the IO context, before the update check.
        val space = SpacesManager.get().getSpace(spaceUid)
        spacesRepo.checkSpaceForUpdate(space)
    }
}
