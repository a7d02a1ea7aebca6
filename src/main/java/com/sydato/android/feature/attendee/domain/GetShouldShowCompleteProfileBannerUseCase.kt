/*
 * Decides synchronously whether the complete-profile banner should appear, using a stored flag and
 * the user's profile fields.
 */
package com.sydato.android.feature.attendee.domain

import android.content.Context
import com.sydato.models.User
import com.sydato.util.SharedPreferencesUtil
import javax.inject.Inject

class GetShouldShowCompleteProfileBannerUseCase @Inject constructor(
    private val context: Context
) {
    operator fun invoke(guideId: Long, currentUser: User?): Boolean =
        currentUser != null &&
            !SharedPreferencesUtil.getBooleanPreference(context, "attendee_alert_banner_shown") &&
            guideId > 0L &&
            !isCurrentUserProfileComplete(currentUser)

    /**
     * The profile counts as complete only when all five fields are non-empty. A null appProfile
     * makes company and position null, so such a user is always incomplete.
     */
    private fun isCurrentUserProfileComplete(user: User): Boolean =
        !user.firstName.isNullOrEmpty()
            && !user.lastName.isNullOrEmpty()
            && !user.avatar.isNullOrEmpty()
            && !user.appProfile?.company.isNullOrEmpty()
            && !user.appProfile?.position.isNullOrEmpty()
}
