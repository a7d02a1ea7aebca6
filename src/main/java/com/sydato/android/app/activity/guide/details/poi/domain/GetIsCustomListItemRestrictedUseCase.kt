/*
 * Decides, on the IO dispatcher, whether a POI's custom-list item is restricted for the current
 * user by asking the guide's gated-feature persistence about the POI's categories.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GatedFeaturePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.util.GlobalsUtil

import javax.inject.Inject

class GetIsCustomListItemRestrictedUseCase @Inject constructor(@IoDispatcher private val ioDispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(guideId: Long, poi: GuidePoi) = withContext(ioDispatcher) {
        val categories = poi.categories
        // With no current user, or with attendee id -1, no attendee id is passed; otherwise the id
        // is passed as its decimal string.
        val userGroupId = if (GlobalsUtil.CURRENT_USER == null || RegisterUserManager.get().attendeeId == -1L) "" else "${RegisterUserManager.get().attendeeId}"
        !Persistence.GATED_FEATURE_PERSISTENCE[guideId]
            .isGatedFeature(userGroupId, categories, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST)
    }
}
