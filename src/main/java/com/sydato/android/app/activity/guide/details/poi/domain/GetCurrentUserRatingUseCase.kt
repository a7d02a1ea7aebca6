package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The user's own rating of an object, 0 when not rated. */
class GetCurrentUserRatingUseCase @Inject constructor(
    private val rateRepo: RateRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(type: RateRepo.RatingType, id: Long): Int = withContext(ioDispatcher) {
        rateRepo.getCurrentUserRating(type, id)
    }
}
