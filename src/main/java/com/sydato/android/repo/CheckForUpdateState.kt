/*
 * Outcome of checking one Space for updates; every case carries that Space through the overridden
 * open property.
 */
package com.sydato.android.repo

import com.sydato.persistence.Space

sealed class CheckForUpdateState(
    open val space: Space
) {
    data class AlreadyUpToDate(
        override val space: Space
    ) : CheckForUpdateState(space)

    data class UpdateFailed(
        override val space: Space
    ) : CheckForUpdateState(space)

    data class Updated(
        override val space: Space
    ) : CheckForUpdateState(space)
}
