/*
 * Reports whether the current space is a gated SSO space, as read from SpacesManager.
 */
package com.sydato.android.feature.edit_settings.domain

import com.sydato.common.di.MainDispatcher
import com.sydato.persistence.spaces.SpacesManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetIsGatedSSOClientUseCase @Inject constructor(
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(): Boolean {
        // The read runs on the injected main dispatcher, so a caller on any dispatcher suspends
        // until it finishes.
        return withContext(mainDispatcher) {
            SpacesManager.get().currentSpace.isGatedSsoSpace
        }
    }
}
