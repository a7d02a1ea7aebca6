/*
 * Sets the current user's public visibility for one guide through the visibility repository,
 * running the call on the IO dispatcher.
 */
package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.repo.PublicVisibilityRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Attendee
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SetCurrentUserPublicForCurrentGuideUseCase @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val publicVisibilityRepo: PublicVisibilityRepo,
) {
    /**
     * Both true and false for isPublic go to the same repository method, whatever its name
     * suggests. Its NetworkResult of Attendee comes back untouched.
     */
    suspend operator fun invoke(
        isPublic: Boolean,
        guide: Guide,
    ): NetworkResult<Attendee> = withContext(ioDispatcher) {
        publicVisibilityRepo.makeCurrentUserPublicForGuide(
            isPublic,
            guide,
        )
    }
}
