/*
 * Holds one session track's title, id, optional hex color and click callback.
 */
package com.sydato.android.schedule.details.model

data class SessionTrackUIState(
    val colorHexValue: String?,
    val title: String,
    val id: Long,
    val onClicked: () -> Unit
)
