/*
 * Models the rows of the attendee tagging list: an attendee row carrying its click callback, or a
 * paging spinner row, each with its view type id.
 */
package com.sydato.android.feed.create_post.model

import com.sydato.attendees.data.LocalAttendee

sealed class TagAttendeeItem(val viewTypeId: Int) {
    data class Attendee(
        val attendee: LocalAttendee,
        val onClicked: (LocalAttendee) -> Unit,
    ) : TagAttendeeItem(VIEW_TYPE_ID_ATTENDEE)

    object PagingSpinner : TagAttendeeItem(VIEW_TYPE_ID_PAGING_SPINNER)

    companion object {
        const val VIEW_TYPE_ID_ATTENDEE = 0
        const val VIEW_TYPE_ID_PAGING_SPINNER = 2
    }
}
