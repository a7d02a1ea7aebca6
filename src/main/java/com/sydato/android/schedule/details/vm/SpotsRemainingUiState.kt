/*
 * Models a session's remaining-capacity label as three fixed cases. Each case sets its display
 * text from Android resources and says whether warning colors apply.
 */
package com.sydato.android.schedule.details.vm

import android.content.Context
import com.sydato.android.R

sealed class SpotsRemainingUiState {
    val shouldUseWarningColors: Boolean
    val text: String

    /**
     * Being private, only the nested cases can call this constructor, and each case resolves its
     * text once when created.
     */
    private constructor(shouldUseWarningColors: Boolean, text: String) {
        this.shouldUseWarningColors = shouldUseWarningColors
        this.text = text
    }

    /**
     * getQuantityString picks the plural form from openSpacesLeft and also uses it as the format
     * argument, so a value of 1 selects the singular wording.
     */
    data class SpotsLeft(val context: Context, val openSpacesLeft: Int) : SpotsRemainingUiState(
        shouldUseWarningColors = false,
        text = context.resources.getQuantityString(
            R.plurals.SESSION_SPOTS,
            openSpacesLeft,
            openSpacesLeft
        )
    )

    data class Full(val context: Context) : SpotsRemainingUiState(
        shouldUseWarningColors = true,
        text = context.getString(R.string.FULL)
    )

    data class RegistrationClosed(val context: Context) : SpotsRemainingUiState(
        shouldUseWarningColors = true,
        text = context.getString(R.string.REGISTRATION_CLOSED)
    )

}
