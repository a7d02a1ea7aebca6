/*
 * Moves a profile update onto the IO dispatcher and passes every argument, unchanged and in the
 * same order, to AccountRepo.updateCurrentUser, then returns its NetworkResult. The nested
 * LegacyErrorUserInput wraps a string resource id as a LegacyErrorResponse.
 */
package com.sydato.android.feature.edit_settings.domain

import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.LegacyErrorResponse
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

class UpdateCurrentUserUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val accountRepo: AccountRepo,
) {
    /**
     * Null arguments are passed through as null and nothing is validated here, so any input checks
     * have to happen before this call.
     */
    suspend operator fun invoke(
        userId: Int,
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        company: String?,
        position: String?,
        website: String?,
        contactEmail: String?,
        twitterHandle: String?,
        facebookHandle: String?,
        linkedInHandle: String?,
        avatarFile: File?,
    ): NetworkResult<SaveProfileResponse> = withContext(ioDispatcher) {
        accountRepo.updateCurrentUser(
            userId,
            firstName,
            lastName,
            phoneNumber,
            company,
            position,
            website,
            contactEmail,
            twitterHandle,
            facebookHandle,
            linkedInHandle,
            avatarFile,
        )
    }

    /**
     * Lets code report an input error as a LegacyErrorResponse. getStringId returns the id given
     * to the constructor, and getType always returns INVALID_INPUT.
     */
    class LegacyErrorUserInput(private val stringResId: Int): LegacyErrorResponse() {
        override fun getStringId(): Int {
            return stringResId
        }

        override fun getType(): LegacyErrorResponse.TYPE {
            return LegacyErrorResponse.TYPE.INVALID_INPUT
        }
    }
}
