package com.sydato.attendees.view.recyclerview.model

import androidx.compose.runtime.internal.StabilityInferred
import callbacks.ItemCallback
import com.sydato.attendees.data.LocalSuggestedConnection

/**
 A host object for `LocalSuggestedConnection` and relevant callbacks.
 */
@StabilityInferred(parameters = 0)
data class SuggestedConnectionItem(
    val suggestedConnection: LocalSuggestedConnection,
    val connectRequestLoadingState: ConnectRequestLoadingState?,
    val onProfileClicked: ItemCallback,
    val onLongPressed: ItemCallback,
    val onAddClicked: ItemCallback?,
    val onCancelClicked: ItemCallback?
)
