/*
 * Reacts to the result of a space update check while a guide is open. With no update, it closes
 * the guide if the user is logged out on a gated SSO client. With an update, it restarts the guide
 * and, when the updated space needs SSO login, logs out and opens the SSO splash for that space.
 */
package com.sydato.android.spaces

import com.sydato.android.util.AccountUtil
import com.sydato.module_common.activity.GuideActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpaceUpdateListener

class CurrentGuideUpdateListener(
    val activity: GuideActivity
) : SpaceUpdateListener {

    val spacesManager: SpacesManager = SpacesManager.get()

    override fun onSpaceNotUpdated(space: Space) {
        //If no longer logged in and on a gated SSO client, close the guide.
        val sessionState = BaseSessionState.getInstance()
        if (!sessionState.isUserLoggedIn && AccountUtil.isGatedSSOClient()) {
            activity.finish()
        }
    }

    override fun onSpaceUpdated(space: Space, updatedSpace: Space) {
        // Restart runs before the SSO check, so the guide restarts even when logout and the login
        // screen follow.
        activity.restart()
        if (spacesManager.isSsoLoginNeeded(space, updatedSpace)) {
            AccountUtil.logout(activity)
            activity.startActivity(SSOLoginSplashActivity.makeIntent(activity, updatedSpace.uid))
        }
    }
}
