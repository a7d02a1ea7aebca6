/*
 * Submits the current user's rating for an item of a given rating type by passing the arguments to
 * the rate repository on the IO dispatcher and returning its network result.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.model.Ratings
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SetCurrentUserRatingUseCase @Inject constructor(
    private val rateRepo: RateRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        rating: Int,
        type: RateRepo.RatingType,
        id: Long,
        productIdentifier: String
    ): NetworkResult<Ratings> = withContext(ioDispatcher) {
        // The repository takes id before type, which is the reverse of this method's parameter
        // order.
        return@withContext rateRepo.rate(
            rating,
            id,
            type,
            productIdentifier
        )
    }
}
