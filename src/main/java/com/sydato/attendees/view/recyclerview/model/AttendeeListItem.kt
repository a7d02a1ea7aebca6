/*
 * Models the rows of an attendee list as a sealed hierarchy, each subtype passing an integer view
 * type to the base so a list adapter can choose a layout per row. Items carry their click
 * callbacks as well as their data, so a row holds the actions its view fires. AttendeeItem is the
 * only subtype whose view type depends on its own data.
 */
package com.sydato.attendees.view.recyclerview.model

import com.sydato.attendees.data.LocalAttendee

/**
 * The companion ids run 0 to 9 with no repeats, so each subtype maps to its own view type.
 */
sealed class AttendeeListItem(val viewTypeId: Int) {
    data class SuggestedConnectionPairListItem(
        val suggestedConnections: List<SuggestedConnectionPair>,
    ) : AttendeeListItem(VIEW_TYPE_ID_SUGGESTED_CONNECTIONS)

    /**
     * As a data class holding lambdas, equality compares callback references, so two items with
     * equal data but newly created callbacks are not equal.
     */
    data class AttendeeItem(
        val attendee: LocalAttendee,
        val isOwnProfile: Boolean,
        val onProfileClicked: (LocalAttendee) -> Unit,
        val connectionType: ConnectionType?,
        val onChatClicked: ((LocalAttendee) -> Unit)?,
        val onAddClicked: ((LocalAttendee) -> Unit)?,
        val onCancelClicked: ((LocalAttendee) -> Unit)?,
        val isForReceivedConnectRequestsSection: Boolean,
        val connectRequestLoadingState: ConnectRequestLoadingState?,
    ) : AttendeeListItem(
        viewTypeId = if (isForReceivedConnectRequestsSection) {
            VIEW_TYPE_ID_RECEIVED_CONNECT_REQUEST
        } else {
            VIEW_TYPE_ID_ATTENDEE
        }
    )

    data class CompleteProfileBanner(
        val avatar: String?,
        val onLaterClicked: () -> Unit,
        val onUpdateNowClicked: () -> Unit,
    ) : AttendeeListItem(VIEW_TYPE_ID_COMPLETE_PROFILE_BANNER)

    /**
     * These rows hold no data, so one shared instance serves every occurrence.
     */
    object InvitationsHeader : AttendeeListItem(VIEW_TYPE_ID_INVITATIONS_HEADER)

    object AttendeesHeader : AttendeeListItem(VIEW_TYPE_ID_ATTENDEES_HEADER)

    object PagingSpinner : AttendeeListItem(VIEW_TYPE_ID_PAGING_SPINNER)

    data class AlphabetSeparator(val letter: String) : AttendeeListItem(VIEW_TYPE_ID_ALPHABET_SEPARATOR)

    data class EmptyAttendees(
        val isPublic: Boolean,
        val onMakePublicClicked: () -> Unit
    ) : AttendeeListItem(VIEW_TYPE_ID_EMPTY_ATTENDEES)

    data class EmptyConnections(val onAddConnectionsClicked: () -> Unit)
        : AttendeeListItem(VIEW_TYPE_ID_EMPTY_CONNECTIONS)

    companion object {
        const val VIEW_TYPE_ID_ATTENDEE = 0
        const val VIEW_TYPE_ID_SUGGESTED_CONNECTIONS = 1
        const val VIEW_TYPE_ID_RECEIVED_CONNECT_REQUEST = 2

        const val VIEW_TYPE_ID_COMPLETE_PROFILE_BANNER = 3
        const val VIEW_TYPE_ID_INVITATIONS_HEADER = 4
        const val VIEW_TYPE_ID_ATTENDEES_HEADER = 5
        const val VIEW_TYPE_ID_PAGING_SPINNER = 6
        const val VIEW_TYPE_ID_ALPHABET_SEPARATOR = 7
        const val VIEW_TYPE_ID_EMPTY_ATTENDEES = 8
        const val VIEW_TYPE_ID_EMPTY_CONNECTIONS = 9
    }
}
