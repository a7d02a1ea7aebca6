/*
 * Works out why access to a guide's space was lost by fetching the space through SpacesRepo. It
 * reports SSOLoginRequired only when the space is found and SpacesManager says SSO login is
 * needed. Every other outcome maps to UnknownError, including a missing space, a failed fetch or
 * no SSO need.
 */
package com.sydato.android.home.guide_download.domain

import com.sydato.android.repo.SpacesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CheckWhyGuideAccessRevokedUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val spacesRepo: SpacesRepo,
) {
    suspend operator fun invoke(spaceUid: String): GuideAccessRevokedResponse = withContext(ioDispatcher) {
        // Set by the onSuccess or onError callback below; reading it before either has run throws
        // UninitializedPropertyAccessException.
        lateinit var response: GuideAccessRevokedResponse
        spacesRepo.getSpace(spaceUid)
            .onSuccess { space ->
                response = if (space == null) {
                    GuideAccessRevokedResponse.UnknownError
                } else {
                    val spacesManager = SpacesManager.get()
                    // Compares the currently selected space with the fetched one.
                    val isSSONeeded = spacesManager.isSsoLoginNeeded(
                        spacesManager.getCurrentSpace(),
                        space
                    )
                    if (!isSSONeeded) {
                        GuideAccessRevokedResponse.UnknownError
                    } else {
                        GuideAccessRevokedResponse.SSOLoginRequired
                    }

                }
            }.onError {
                response = GuideAccessRevokedResponse.UnknownError
            }

        response
    }
}
