/*
 * Handles update results for the current space. Only an update that needs SSO login acts: it logs
 * out and opens the SSO login splash for the updated space's uid. A space with no update is
 * ignored.
 */
package com.sydato.android.spaces

import android.content.Context
import com.sydato.android.util.AccountUtil
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpaceUpdateListener

class CurrentSpaceUpdateListener(val context: Context) : SpaceUpdateListener {
    override fun onSpaceUpdated(space: Space, updatedSpace: Space) {
        if (SpacesManager.get().isSsoLoginNeeded(space, updatedSpace)) {
            AccountUtil.logout(context)
            context.startActivity(SSOLoginSplashActivity.makeIntent(context, updatedSpace.uid))
        }
    }

    override fun onSpaceNotUpdated(space: Space) {
        // Not implemented.
    }
}
