package com.sydato.android.feature.inbox.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The name of the guide's messages menu item; empty when the guide's menu has none.
 */
class GetInboxNameUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(guide: Guide): String = withContext(ioDispatcher) {
        guide.getDatabase(context)
        Persistence.MENU_ITEMS_PERSISTENCE.get(guide.guideId.toLong())?.notificationsMenuItem?.name ?: ""
    }
}
