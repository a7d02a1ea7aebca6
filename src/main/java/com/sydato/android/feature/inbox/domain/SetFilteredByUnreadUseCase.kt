package com.sydato.android.feature.inbox.domain

import com.sydato.android.feature.inbox.data.InboxSharedPreferences
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SetFilteredByUnreadUseCase @Inject constructor(
    private val sharedPrefs: InboxSharedPreferences,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(isFilteredByUnread: Boolean) = withContext(ioDispatcher) {
        sharedPrefs.isFilteredByUnread = isFilteredByUnread
    }
}
