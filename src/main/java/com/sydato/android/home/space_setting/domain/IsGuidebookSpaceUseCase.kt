/*
 * Returns true only when the given space uid equals the app_uid string resource, reading that
 * resource on the IO dispatcher.
 */
package com.sydato.android.home.space_setting.domain

import android.content.Context
import com.sydato.android.R
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class IsGuidebookSpaceUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {

    suspend operator fun invoke(spaceUid: String): Boolean = withContext(ioDispatcher) {
        // The comparison is exact and case-sensitive.
        spaceUid == context.resources.getString(R.string.app_uid)
    }
}
