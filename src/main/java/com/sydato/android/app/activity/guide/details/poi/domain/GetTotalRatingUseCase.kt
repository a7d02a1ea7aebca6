package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.model.Ratings
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.resultOrNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** An object's ratings from the server; null when they can't be had. */
class GetTotalRatingUseCase @Inject constructor(
    private val rateRepo: RateRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(type: RateRepo.RatingType, id: Long, productIdentifier: String): Ratings? = withContext(ioDispatcher) {
        rateRepo.getTotalRatings(type, id, productIdentifier).resultOrNull()
    }
}
