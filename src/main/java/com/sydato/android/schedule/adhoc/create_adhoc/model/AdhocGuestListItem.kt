package com.sydato.android.schedule.adhoc.create_adhoc.model

import A5.l_2

/**
 * onRemoveClicked is an l_2 value stored with the guest, so data-class equality also compares it.
 */
data class AdhocGuestListItem(
    val guest: AdhocGuest,
    val onRemoveClicked: l_2,
)
