/*
 * Forwards a password change to the account repository on the injected IO dispatcher and returns
 * its result.
 */
package com.sydato.android.auth.domain

import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChangePasswordUserCase @Inject constructor(
    private val accountRepo: AccountRepo,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        currentPassword: String,
        newPassword: String
    ) = withContext(ioDispatcher) {
        // Any exception thrown by the repository propagates through withContext to the caller.
        accountRepo.changePassword(
            currentPassword = currentPassword,
            newPassword = newPassword
        )
    }

}
