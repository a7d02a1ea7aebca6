/*
 * Reads and submits ratings through RateApi. Each function runs a blocking Retrofit execute()
 * inside handleApi, whose NetworkResult<Ratings> is returned to the caller unchanged.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.model.Ratings
import com.sydato.android.network.RateApi
import com.sydato.android.repo.RateRepo
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RateRemoteDataSource @Inject constructor (
    private val api: RateApi,
) {
    suspend fun getTotalRatings(id: Long, type: RateRepo.RatingType, productIdentifier: String): NetworkResult<Ratings> = handleApi {
        // getRatings takes the product identifier first, then the id and the type's typeName,
        // which differs from this function's parameter order.
        api.getRatings(productIdentifier, id, type.typeName).execute()
    }

    suspend fun rate(userRating: Int, id: Long, type: RateRepo.RatingType, productIdentifier: String): NetworkResult<Ratings> = handleApi {
        api.rate(userRating, id, type.typeName, productIdentifier).execute()
    }
}
