package com.sydato.attendees.view.recyclerview.model

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalSuggestedConnection

/**
 A host object for `LocalSuggestedConnection` and relevant callbacks.
 */
data class SuggestedConnectionItem(
    val suggestedConnection: LocalSuggestedConnection,
    val connectRequestLoadingState: ConnectRequestLoadingState?,
    val onProfileClicked: (LocalAttendee) -> Unit,
    val onLongPressed: (LocalAttendee) -> Unit,
    val onAddClicked: ((LocalAttendee) -> Unit)?,
    val onCancelClicked: ((LocalAttendee) -> Unit)?
)
