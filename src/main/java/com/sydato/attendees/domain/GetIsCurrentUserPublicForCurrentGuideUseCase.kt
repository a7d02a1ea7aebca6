/*
 * Asks the visibility repository, synchronously and without switching dispatcher, whether the
 * current user is publicly visible.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.repo.PublicVisibilityRepo
import javax.inject.Inject

class GetIsCurrentUserPublicForCurrentGuideUseCase @Inject constructor(
    private val publicVisibilityRepo: PublicVisibilityRepo
) {

    operator fun invoke(): Boolean = publicVisibilityRepo.isUserPubliclyVisible()

}
