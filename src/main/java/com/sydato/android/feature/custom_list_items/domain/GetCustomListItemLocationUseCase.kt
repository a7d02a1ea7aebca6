package com.sydato.android.feature.custom_list_items.domain

import android.content.Context
import com.sydato.android.persistence.PinFactory
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The name of a list item's location, as its to-do item shows it; null when it has none.
 */
class GetCustomListItemLocationUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentGuideManager: CurrentGuideManager,
) {
    suspend operator fun invoke(item: CustomListItemItem): String? = withContext(ioDispatcher) {
        val session = Persistence.GUIDE_SESSION[currentGuideManager.currentGuideIdAsLong]
        PinFactory(session).fromPoi(item.poiId.toInt()).firstOrNull()?.getLocationName(session)?.takeIf { it.isNotEmpty() }
    }
}
