/*
 * Fetches a user profile for a given token from the account repository on the injected IO
 * dispatcher and returns it to the suspended caller.
 */
package com.sydato.android.auth.domain

import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetUserProfileFromJwtUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(jwt: String) = withContext(ioDispatcher) {
        accountRepo.getUserProfileFromJWT(jwt)
    }

}
