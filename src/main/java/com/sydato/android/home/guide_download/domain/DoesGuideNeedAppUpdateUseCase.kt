/*
 * Asks GuideVersionUtil whether the guide needs a newer app version, running the check on the
 * injected IO dispatcher with the injected Context.
 */
package com.sydato.android.home.guide_download.domain

import android.content.Context
import com.sydato.android.util.GuideVersionUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.home.HomeGuide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DoesGuideNeedAppUpdateUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    /**
     * The operator lets callers write useCase(homeGuide).
     */
    suspend operator fun invoke(homeGuide: HomeGuide) = withContext(ioDispatcher) {
        GuideVersionUtil.needsAppUpgrade(context, homeGuide)
    }
}
