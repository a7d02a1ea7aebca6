/*
 * Sends a profile completion request (a token, name, company, position, password and an optional
 * avatar file) to the account repository on the injected IO dispatcher and returns its result.
 */
package com.sydato.android.auth.domain

import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CompleteProfileLoginUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        jwt: String,
        firstName: String,
        lastName: String,
        avatarFile: File?,
        company: String,
        position: String,
        password: String
    ) = withContext(ioDispatcher) {
        // A null avatarFile is passed through unchanged to the repository.
        accountRepo.completeProfileLogin(
            jwt = jwt,
            firstName = firstName,
            lastName = lastName,
            avatarFile = avatarFile,
            company = company,
            position = position,
            password = password,
        )
    }

}
