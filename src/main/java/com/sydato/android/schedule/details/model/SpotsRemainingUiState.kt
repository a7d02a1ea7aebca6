/*
 * Builds the text and warning flag shown for remaining spots. Each subclass resolves its string
 * from the Context when it is constructed. Full and RegistrationClosed turn warning colors on,
 * while SpotsLeft leaves them off and picks the plural form by openSpacesLeft, for example 1
 * versus 5.
 */
package com.sydato.android.schedule.details.model

import android.content.Context

import com.sydato.android.R

sealed class SpotsRemainingUiState(
    val shouldUseWarningColors: Boolean,
    val text: String,
) {

    data class Full(val context: Context) :
        SpotsRemainingUiState(true, context.getString(R.string.FULL))

    data class RegistrationClosed(val context: Context) :
        SpotsRemainingUiState(true, context.getString(R.string.REGISTRATION_CLOSED))

    data class SpotsLeft(val context: Context, val openSpacesLeft: Int) :
        SpotsRemainingUiState(
            false,
            context.resources.getQuantityString(
                R.plurals.SESSION_SPOTS,
                openSpacesLeft,
                openSpacesLeft,
            )
        )
}
