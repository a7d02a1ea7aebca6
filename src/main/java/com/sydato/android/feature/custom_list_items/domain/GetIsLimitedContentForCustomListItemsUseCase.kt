package com.sydato.android.feature.custom_list_items.domain

import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GatedFeaturePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * True when the custom list is gated for the user's attendee group (or for a user signed out).
 */
class GetIsLimitedContentForCustomListItemsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
) {
    suspend operator fun invoke(category: String): Boolean = withContext(ioDispatcher) {
        val attendeeId = RegisterUserManager.get().attendeeId
        val userGroupId = if (!currentUserManager.isLoggedIn || attendeeId == -1L) "" else "$attendeeId"
        Persistence.GATED_FEATURE_PERSISTENCE[currentGuideManager.currentGuideIdAsLong]
            .isGatedFeature(userGroupId, category, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST)
    }
}
