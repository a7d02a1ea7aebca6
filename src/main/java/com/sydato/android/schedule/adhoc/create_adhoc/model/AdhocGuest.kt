/*
 * Display data for one guest row, holding its attendee and a remove callback that receives an
 * attendee.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.model

import com.sydato.models.Attendee

data class AdhocGuest(
    val attendee: Attendee,
    val firstName: String?,
    val name: String,
    val avatarUrl: String?,
    val companyAndPosition: String,
    val onRemoveClicked: (Attendee) -> Unit
)
