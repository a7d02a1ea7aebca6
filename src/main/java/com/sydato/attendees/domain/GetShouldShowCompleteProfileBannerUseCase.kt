/*
 * Decides whether to show the complete-profile banner from a stored shown flag, the current guide
 * id, that guide's public visibility, login state and profile completeness.
 */
package com.sydato.attendees.domain

import android.content.Context
import com.sydato.attendees.CurrentUserPublicVisibilityEvents
import com.sydato.models.User
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.util.SharedPreferencesUtil
import javax.inject.Inject

class GetShouldShowCompleteProfileBannerUseCase @Inject constructor(
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager,
    private val context: Context,
) {
    /**
     * Returns the manager's current user, which is null when none is set.
     */
    fun getCurrentUser(): User? = currentUserManager.currentUser
    operator fun invoke(): Boolean {
        // Without a current guide the id is 0, and a non-positive id makes the result false.
        val currentGuideId = currentGuideManager.currentGuideIdAsLong
        // The checks short-circuit left to right, so guide visibility is only queried for a
        // positive id, and the first false check makes the result false.
        return !SharedPreferencesUtil.getBooleanPreference(context, "attendee_alert_banner_shown")
                && currentGuideId > 0
                && CurrentUserPublicVisibilityEvents.getInstance()
            .isPubliclyVisible(currentGuideId)
                && currentUserManager.isLoggedIn
                && !currentUserManager.isCurrentUserProfileComplete
    }
}
