/*
 * Rows for the guest details list, each tagged with a view type id: headers use 1 and guest rows
 * use 0.
 */
package com.sydato.android.schedule.details.model

sealed class AdhocGuestDetailsListItem(
    val viewTypeId: Int
) {

    companion object {
        const val VIEW_TYPE_ID_HEADER = 1
        const val VIEW_TYPE_ID_ATTENDEE = 0
    }

    data class Header(
        val title: String
    ): AdhocGuestDetailsListItem(VIEW_TYPE_ID_HEADER)

    /**
     * Because this is a data class holding a lambda, equality also compares onClick, which is
     * checked by reference.
     */
    data class Guest(
        val details: AdhocGuestWithInvitationStatus,
        val onClick: (AdhocGuestWithInvitationStatus) -> Unit
    ): AdhocGuestDetailsListItem(VIEW_TYPE_ID_ATTENDEE)
}
