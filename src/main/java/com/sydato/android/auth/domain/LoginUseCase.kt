/*
 * Passes email and password to the account repository's login call on the injected IO dispatcher
 * and returns its result.
 */
package com.sydato.android.auth.domain

import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoginUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        email: String,
        password: String
    ) = withContext(ioDispatcher) {
        // Named arguments keep the two Strings from being swapped.
        accountRepo.login(
            email = email,
            password = password,
        )
    }

}
