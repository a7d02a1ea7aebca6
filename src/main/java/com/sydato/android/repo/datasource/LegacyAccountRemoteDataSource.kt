/*
 * Runs the blocking Retrofit call on the injected IO dispatcher and turns a RetrofitError into
 * null.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.app.activity.guide.details.session.EventLimitedSync
import com.sydato.android.network.LegacyAccountApi
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit.RetrofitError

/** A session's live capacity and registration count from the server; null when it can't be had. */
@Singleton
class LegacyAccountRemoteDataSource @Inject constructor(
    private val api: LegacyAccountApi,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun getRegistrationStatus(sessionId: String): EventLimitedSync? = withContext(ioDispatcher) {
        try {
            // Only RetrofitError is caught; any other exception reaches the caller.
            api.getEventStatus(sessionId)
        } catch (e: RetrofitError) {
            null
        }
    }
}
