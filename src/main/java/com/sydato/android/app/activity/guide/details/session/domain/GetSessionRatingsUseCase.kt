/*
 * Combines the user's own rating and the overall rating of one session into a RatingUI, both
 * fetched with the EVENT rating type on the IO dispatcher.
 */
package com.sydato.android.app.activity.guide.details.session.domain

import android.content.Context
import com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase
import com.sydato.android.repo.RateRepo
import com.sydato.android.schedule.details.vm.RatingUI
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The user's own rating of a session beside the session's overall ratings from the server. */
class GetSessionRatingsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val getCurrentUserRatingUseCase: GetCurrentUserRatingUseCase,
    private val getTotalRatingUseCase: GetTotalRatingUseCase,
) {
    /**
     * The two lookups run one after the other inside the same IO context, with the session id as
     * the key of both; only the total rating takes the product identifier.
     */
    suspend operator fun invoke(sessionId: Long, productIdentifier: String): RatingUI = withContext(ioDispatcher) {
        RatingUI(
            currentUserRating = getCurrentUserRatingUseCase(RateRepo.RatingType.EVENT, sessionId),
            totalRating = getTotalRatingUseCase(RateRepo.RatingType.EVENT, sessionId, productIdentifier),
        )
    }
}
