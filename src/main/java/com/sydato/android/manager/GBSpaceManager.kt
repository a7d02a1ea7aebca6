package com.sydato.android.manager

import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import javax.inject.Inject

/**
 * The spaces of the app for injection: reads the current space from SpacesManager.
 */
class GBSpaceManager @Inject constructor() {

    /** The space the app shows now; null while none is stored. */
    val currentSpace: Space?
        get() = SpacesManager.get().currentSpace
}
