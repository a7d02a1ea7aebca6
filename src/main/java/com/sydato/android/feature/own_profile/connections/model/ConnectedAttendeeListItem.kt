/*
 * Models every row type of a connections list: headers, connected attendees, invitations, empty
 * states and a paging spinner. Each subtype hands a fixed view type id to the base class so a list
 * can choose a layout per row.
 */
package com.sydato.android.feature.own_profile.connections.model

import com.sydato.android.feature.attendee.view.recyclerview.model.ConnectRequestLoadingState
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendee

/**
 * viewTypeId is set per subtype, never per instance, so all rows of one subtype share a layout.
 */
sealed class ConnectedAttendeeListItem(val viewTypeId: Int) {

    object ConnectionsHeader : ConnectedAttendeeListItem(VIEW_TYPE_ID_CONNECTIONS_HEADER)

    data class AttendeeItem(
        val attendee: LocalAttendee,
        val onProfileClicked: (LocalAttendee) -> Unit,
        val onChatClicked: (LocalAttendee) -> Unit,
    ) : ConnectedAttendeeListItem(VIEW_TYPE_ID_CONNECTION)

    object EmptyConnections : ConnectedAttendeeListItem(VIEW_TYPE_ID_EMPTY_CONNECTIONS)

    object EmptySearch : ConnectedAttendeeListItem(VIEW_TYPE_ID_EMPTY_SEARCH)

    object InvitationsHeader : ConnectedAttendeeListItem(VIEW_TYPE_ID_INVITATIONS_HEADER)

    /**
     * Loading state, connection type and chat callback may be null, unlike AttendeeItem, whose
     * chat callback is required.
     */
    data class InvitationItem(
        val attendee: LocalAttendee,
        val connectRequestLoadingState: ConnectRequestLoadingState?,
        val onProfileClicked: (LocalAttendee) -> Unit,
        val connectionType: ConnectionType?,
        val onChatClicked: ((LocalAttendee) -> Unit)?,
    ) : ConnectedAttendeeListItem(VIEW_TYPE_ID_INVITATION)

    object PagingSpinner : ConnectedAttendeeListItem(VIEW_TYPE_ID_PAGING_SPINNER)


    /**
     * Ids are distinct, 0 to 6; a new subtype needs its own unused id.
     */
    companion object {
        const val VIEW_TYPE_ID_CONNECTION = 0
        const val VIEW_TYPE_ID_INVITATION = 1
        const val VIEW_TYPE_ID_INVITATIONS_HEADER = 2
        const val VIEW_TYPE_ID_PAGING_SPINNER = 3
        const val VIEW_TYPE_ID_EMPTY_CONNECTIONS = 4
        const val VIEW_TYPE_ID_EMPTY_SEARCH = 5
        const val VIEW_TYPE_ID_CONNECTIONS_HEADER = 6
    }

}
