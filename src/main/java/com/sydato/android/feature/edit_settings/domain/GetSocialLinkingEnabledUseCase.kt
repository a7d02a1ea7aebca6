/*
 * Reports whether any social linking is enabled by reading three boolean resources, for Facebook,
 * Twitter and LinkedIn. The || chain stops at the first true flag.
 */
package com.sydato.android.feature.edit_settings.domain

import android.content.Context
import com.sydato.common.R
import javax.inject.Inject

class GetSocialLinkingEnabledUseCase @Inject constructor(
    private val context: Context,
) {
    operator fun invoke(): Boolean =
        context.resources.getBoolean(R.bool.facebook_social_linking_enabled)
                || context.resources.getBoolean(R.bool.twitter_social_linking_enabled)
                || context.resources.getBoolean(R.bool.linkedin_social_linking_enabled)
}
