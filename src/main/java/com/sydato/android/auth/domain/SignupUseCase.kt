/*
 * Runs the account repository's sign-up call on the injected IO dispatcher and returns its result.
 */
package com.sydato.android.auth.domain

import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SignupUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        email: String,
        password: String,
        eulaAccepted: Boolean
    ) = withContext(ioDispatcher) {
        // The arguments are passed positionally, so email and password must match signUp's
        // parameter order.
        accountRepo.signUp(
            email, password, eulaAccepted
        )
    }

}
