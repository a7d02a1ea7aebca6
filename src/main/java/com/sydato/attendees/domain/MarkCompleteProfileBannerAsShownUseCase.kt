/*
 * Stores true under the preference key that the banner check reads, so that check returns false
 * from then on.
 */
package com.sydato.attendees.domain

import android.content.Context
import com.sydato.util.SharedPreferencesUtil
import javax.inject.Inject

class MarkCompleteProfileBannerAsShownUseCase @Inject constructor(
    private val context: Context
) {

    operator fun invoke() {
        SharedPreferencesUtil.setPreference(
            context,
            "attendee_alert_banner_shown",
            true,
            SharedPreferencesUtil.PREF_TYPE.BOOLEAN
        )
    }

}
