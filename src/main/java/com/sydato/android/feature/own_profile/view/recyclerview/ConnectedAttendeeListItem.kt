/*
 * Models each row kind of the connections list as a sealed class, so an adapter can switch
 * exhaustively on the item and return the stored viewTypeId as its view type. Rows that need data
 * carry the attendee and click callbacks, while the headers, the empty states and the paging
 * spinner are singletons.
 */
package com.sydato.android.feature.own_profile.view.recyclerview

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.view.recyclerview.model.ConnectRequestLoadingState
import com.sydato.attendees.view.recyclerview.model.ConnectionType

sealed class ConnectedAttendeeListItem(val viewTypeId: Int) {

    object ConnectionsHeader : ConnectedAttendeeListItem(VIEW_TYPE_ID_CONNECTIONS_HEADER)

    /**
     * As a data class, its equality also compares the callback references, so two items with the
     * same attendee differ when given new lambdas.
     */
    data class AttendeeItem(
        val attendee: LocalAttendee,
        val onProfileClicked: (LocalAttendee) -> Unit,
        val onChatClicked: (LocalAttendee) -> Unit
    ) : ConnectedAttendeeListItem(VIEW_TYPE_ID_CONNECTION)

    object EmptyConnections : ConnectedAttendeeListItem(VIEW_TYPE_ID_EMPTY_CONNECTIONS)

    object EmptySearch : ConnectedAttendeeListItem(VIEW_TYPE_ID_EMPTY_SEARCH)

    object PagingSpinner : ConnectedAttendeeListItem(VIEW_TYPE_ID_PAGING_SPINNER)

    object InvitationsHeader : ConnectedAttendeeListItem(VIEW_TYPE_ID_INVITATIONS_HEADER)

    /**
     * Unlike in AttendeeItem, the chat callback may be null here, so binders must check it before
     * use.
     */
    data class InvitationItem(
        val attendee: LocalAttendee,
        val connectRequestLoadingState: ConnectRequestLoadingState?,
        val onProfileClicked: (LocalAttendee) -> Unit,
        val connectionType: ConnectionType?,
        val onChatClicked: ((LocalAttendee) -> Unit)?
    ) : ConnectedAttendeeListItem(VIEW_TYPE_ID_INVITATION)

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
