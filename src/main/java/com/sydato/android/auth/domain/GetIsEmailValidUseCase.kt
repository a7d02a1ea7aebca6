/*
 * Runs the account manager's e-mail check on the injected IO dispatcher.
 */
package com.sydato.android.auth.domain

import com.sydato.android.manager.AccountManager
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Whether the text is an e-mail address the account rules accept.
 */
class GetIsEmailValidUseCase @Inject constructor(
    private val accountManager: AccountManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(email: String): Boolean {
        // withContext suspends the caller and resumes it with the check's result once the check
        // returns on the IO dispatcher.
        return withContext(ioDispatcher) { accountManager.isValidEmail(email) }
    }
}
