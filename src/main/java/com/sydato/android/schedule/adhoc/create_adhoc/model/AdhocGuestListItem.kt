package com.sydato.android.schedule.adhoc.create_adhoc.model

import com.sydato.models.Attendee

/**
 * onRemoveClicked is an (Attendee) -> Unit value stored with the guest, so data-class equality also compares it.
 */
data class AdhocGuestListItem(
    val guest: AdhocGuest,
    val onRemoveClicked: (Attendee) -> Unit,
)
