/*
 * Models each guest selection list row as a sealed subtype with a fixed view type constant. The
 * adapter uses the constant to pick a layout, and the diff callback uses it as a fallback
 * identity. Attendee rows carry display strings, selection state and add/remove callbacks.
 */
package com.sydato.android.schedule.adhoc.guest_select.model

import com.sydato.attendees.data.LocalAttendee

sealed class AdhocGuestSelectItem(val viewTypeId: Int) {

    companion object {
        const val VIEW_TYPE_ID_ATTENDEE = 0
        const val VIEW_TYPE_ID_PAGING_SPINNER = 1
        const val VIEW_TYPE_ID_ALPHABET_SEPARATOR = 2
        const val VIEW_TYPE_ID_EMPTY = 3
        const val VIEW_TYPE_ID_EMPTY_NO_MATCHES = 4
    }

    object Empty : AdhocGuestSelectItem(VIEW_TYPE_ID_EMPTY)
    data class Empty_NoMatches(val query: String) : AdhocGuestSelectItem(VIEW_TYPE_ID_EMPTY_NO_MATCHES)
    object PagingSpinner : AdhocGuestSelectItem(VIEW_TYPE_ID_PAGING_SPINNER)
    data class AlphabetSeparator(val letter: String) : AdhocGuestSelectItem(VIEW_TYPE_ID_ALPHABET_SEPARATOR)

    /**
     * Equality and hashCode leave out the attendee and both callbacks, so a rebuilt row with new
     * lambda instances still compares equal; row identity comes instead from the attendee's
     * accountId in the diff callback.
     */
    data class AttendeeItem(
        val attendee: LocalAttendee,
        val name: String,
        val companyAndPosition: String,
        val isSelected: Boolean,
        val onAddClicked: () -> Unit,
        val onRemoveClicked: () -> Unit
    ) : AdhocGuestSelectItem(VIEW_TYPE_ID_ATTENDEE) {

        // Only the displayed fields take part in equality
        override fun equals(other: Any?): Boolean {
            return this === other
                    || (other is AttendeeItem
                    && name == other.name
                    && companyAndPosition == other.companyAndPosition
                    && isSelected == other.isSelected)
        }

        /**
         * Built from the same three fields as equals, so rows that are equal also hash alike.
         */
        override fun hashCode(): Int {
            return (name.hashCode() * 31 + companyAndPosition.hashCode()) * 31 + isSelected.hashCode()
        }

    }
}
