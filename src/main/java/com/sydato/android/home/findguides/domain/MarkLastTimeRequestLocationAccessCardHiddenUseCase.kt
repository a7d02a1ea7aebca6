/*
 * Records through HomeRepo that the location-access request card was hidden, running the call on
 * the injected IO dispatcher.
 */
package com.sydato.android.home.findguides.domain

import com.sydato.android.repo.HomeRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MarkLastTimeRequestLocationAccessCardHiddenUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val homeRepo: HomeRepo,
) {

    suspend fun invoke() {
        // Callers suspend rather than block while the repository runs.
        withContext(ioDispatcher) {
            homeRepo.markLastTimeRequestLocationAccessCardHidden()
        }
    }

}
