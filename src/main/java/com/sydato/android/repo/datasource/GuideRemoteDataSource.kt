/*
 * Loads a guide's details by id, or redeems a code for a guide, within the space given by
 * spaceUid. Both calls run synchronously inside handleApi and return a NetworkResult carrying a
 * HomeGuide.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.home.GuideApi
import com.sydato.persistence.home.HomeGuide
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GuideRemoteDataSource @Inject constructor(
    private val api: GuideApi
) {

    suspend fun getGuideDetails(guideId: Int, spaceUid: String): NetworkResult<HomeGuide> {
        return handleApi {
            api.getGuideDetails(guideId, spaceUid).execute()
        }
    }

    suspend fun redeemGuide(redeemCode: String, spaceUid: String): NetworkResult<HomeGuide> {
        return handleApi {
            api.redeemGuide(redeemCode, spaceUid).execute()
        }
    }
}
