/*
 * Returns true when the menu items persisted for the guide hold an attendees menu item, and the
 * read runs synchronously on the caller's thread.
 */
package com.sydato.android.feature.publicprofile.domain

import com.sydato.persistence.Persistence
import javax.inject.Inject

class IsConnectFeatureEnabledUseCase @Inject constructor() {
    operator fun invoke(guideId: Long): Boolean =
        Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).attendeesMenuItem != null
}
