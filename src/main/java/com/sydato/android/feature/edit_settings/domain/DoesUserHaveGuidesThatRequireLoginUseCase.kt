/*
 * Reports whether the current user has any guides that require login. It asks the
 * GuideAccessManager singleton on the main dispatcher, and callers suspend until the answer
 * returns.
 */
package com.sydato.android.feature.edit_settings.domain

import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.common.di.MainDispatcher
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DoesUserHaveGuidesThatRequireLoginUseCase @Inject constructor(
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): Boolean {
        return withContext(mainDispatcher) {
            GuideAccessManager.get().userHasLoginRequiredGuides(GlobalsUtil.CURRENT_USER)
        }
    }
}
