/*
 * A session track for display, with optional hex color and click action.
 */
package com.sydato.android.schedule.details.vm

data class SessionTrackUIState(
    val colorHexValue: String?,
    val title: String,
    val id: Long,
    val onClicked: () -> Unit
)
