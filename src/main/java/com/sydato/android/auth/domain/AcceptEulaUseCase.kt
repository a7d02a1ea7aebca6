/*
 * Runs the account repository's EULA acceptance call on the injected IO dispatcher and returns its
 * result to the suspended caller.
 */
package com.sydato.android.auth.domain

import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AcceptEulaUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        jwt: String,
        eulaAccepted: Boolean
    ) = withContext(ioDispatcher) {
        // The arguments are passed positionally, so their order must match acceptEula's
        // parameters.
        accountRepo.acceptEula(
            jwt, eulaAccepted
        )
    }

}
