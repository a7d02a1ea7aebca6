/*
 * Asks the account repository to reset the password for an email, running the call on the injected
 * IO dispatcher and returning its result.
 */
package com.sydato.android.auth.domain

import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ResetPasswordUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(email: String) = withContext(ioDispatcher) {
        accountRepo.resetPassword(email)
    }

}
