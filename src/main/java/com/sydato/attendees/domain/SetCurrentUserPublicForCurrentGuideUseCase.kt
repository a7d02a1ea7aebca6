/*
 * Sets whether the current user is public for the current guide by delegating to the visibility
 * repository on the IO dispatcher. It returns the repository's attendee result as a NetworkResult.
 */
package com.sydato.attendees.domain

import android.content.Context
import com.sydato.attendees.repo.PublicVisibilityRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Attendee
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SetCurrentUserPublicForCurrentGuideUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val publicVisibilityRepo: PublicVisibilityRepo,
    private val currentGuideManager: CurrentGuideManager
) {

    /**
     * One flag covers both directions: true makes the user public and false makes them not public.
     * No guide id is passed to the repository.
     */
    suspend operator fun invoke(isPublic: Boolean): NetworkResult<Attendee> =
        withContext(ioDispatcher) {
            publicVisibilityRepo.makeCurrentUserPublicForGuide(isPublic)
        }

}
