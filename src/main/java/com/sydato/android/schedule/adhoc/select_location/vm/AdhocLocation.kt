package com.sydato.android.schedule.adhoc.select_location.vm

/**
 * A row of the place list: a guide location, or the typed name of a place of the user's own
 * (without coordinates).
 */
data class AdhocLocation(
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val onItemClicked: (AdhocLocation) -> Unit,
)
