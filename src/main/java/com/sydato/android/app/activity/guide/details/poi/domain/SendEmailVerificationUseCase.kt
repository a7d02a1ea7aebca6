/*
 * Asks the account repository, on the IO dispatcher, to send an email verification for the current
 * session, and returns the repository's network result unchanged.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import okhttp3.ResponseBody
import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.BaseSessionState
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SendEmailVerificationUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        val sessionId = BaseSessionState.getInstance().data

        // Session data must be set before this is called; a null value throws NullPointerException
        // here and never reaches the repository.
        return@withContext accountRepo.sendEmailVerification(sessionId!!)
    }
}
