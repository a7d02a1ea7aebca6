/*
 * Builds the three home toolbar visibility flags fresh on each invoke. It reads the build-type
 * checks and the current space at call time, and caches nothing.
 */
package com.sydato.android.home.domain

import android.content.Context

import com.sydato.persistence.R
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.managers.CurrentSpaceManager

import javax.inject.Inject

class GetHomeToolbarInfoUseCase @Inject constructor(
    private val context: Context,
    private val currentSpaceManager: CurrentSpaceManager
) {
    operator fun invoke(): HomeToolbarInfo {
        // The logo flag is true only when the current space's uid equals the app's own uid string
        // resource.
        val shouldShowGuidebookLogoForCollapsingToolbar =
            currentSpaceManager.currentSpace.uid == context.getString(R.string.app_uid)

        return HomeToolbarInfo(
            shouldShowSpacesIcon = Build.isNormal(context),
            shouldShowAvatarIcon = Build.isLoginEnabled(context),
            shouldShowGuidebookLogoForCollapsingToolbar = shouldShowGuidebookLogoForCollapsingToolbar
        )
    }
}
