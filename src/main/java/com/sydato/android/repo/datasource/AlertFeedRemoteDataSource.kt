/*
 * Fetches the alert feed activity list over the network, passing the current session data with
 * each request. The blocking call runs inside handleApi, which returns its outcome as a
 * NetworkResult.
 */
package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.android.rest.api.AlertFeedApi
import com.sydato.android.rest.response.GetFeedActivityListResponse
import com.sydato.persistence.BaseSessionState
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlertFeedRemoteDataSource @Inject constructor(
    private val context: Context,
    val api: AlertFeedApi
) {

    suspend fun getAlertFeed(userId: Long? = null): NetworkResult<GetFeedActivityListResponse> {
        return handleApi {
            val data = BaseSessionState.getInstance().data
            // A null userId is sent as -1. Other ids are narrowed with Long.toInt, which keeps
            // only the low 32 bits.
            api.getActivityList(
                data,
                userId?.toInt() ?: -1
            ).execute()
        }
    }
}
