/*
 * Forwards a limited session's register and waitlist requests to RegistrationApi and returns the
 * server's answer as a NetworkResult<RegistrationResponse>. Both calls take the same three values
 * and differ only in the endpoint method. Each runs its Retrofit call synchronously with execute()
 * inside handleApi.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.app.activity.guide.details.session.RegistrationApi
import com.sydato.android.app.activity.guide.details.session.RegistrationResponse
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

/** The server's registration for limited sessions: register, or join the waitlist. */
@Singleton
class LimitedSessionRegistrationRemoteDataSource @Inject constructor(
    private val api: RegistrationApi,
) {
    suspend fun registerForSession(sessionId: Long, productIdentifier: String, shouldClearConflicts: Boolean): NetworkResult<RegistrationResponse> =
        handleApi { api.register(sessionId, productIdentifier, shouldClearConflicts).execute() }

    suspend fun waitlistForSession(sessionId: Long, productIdentifier: String, shouldClearConflicts: Boolean): NetworkResult<RegistrationResponse> =
        handleApi { api.waitlist(sessionId, productIdentifier, shouldClearConflicts).execute() }
}
