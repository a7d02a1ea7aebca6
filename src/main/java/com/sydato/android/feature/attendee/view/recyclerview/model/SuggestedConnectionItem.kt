/*
 * Holds one suggested connection with its connect-request loading state and its click callbacks;
 * the add and cancel callbacks are nullable, so a caller may supply neither.
 */
package com.sydato.android.feature.attendee.view.recyclerview.model

import com.sydato.attendees.data.LocalSuggestedConnection

data class SuggestedConnectionItem(
    val suggestedConnection: LocalSuggestedConnection,
    val connectRequestLoadingState: ConnectRequestLoadingState?,
    val onProfileClicked: (LocalSuggestedConnection) -> Unit,
    val onLongPressed: (LocalSuggestedConnection) -> Unit,
    val onAddClicked: ((LocalSuggestedConnection) -> Unit)?,
    val onCancelClicked: ((LocalSuggestedConnection) -> Unit)?,
)
