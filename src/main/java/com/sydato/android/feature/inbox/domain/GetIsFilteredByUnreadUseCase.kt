package com.sydato.android.feature.inbox.domain

import com.sydato.android.feature.inbox.data.InboxSharedPreferences
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetIsFilteredByUnreadUseCase @Inject constructor(
    private val sharedPrefs: InboxSharedPreferences,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): Boolean = withContext(ioDispatcher) { sharedPrefs.isFilteredByUnread }
}
