/*
 * Wraps a list of guests with statuses in one Serializable value.
 */
package com.sydato.android.schedule.details.model

import java.io.Serializable

data class AdhocGuestsWithInvitationStatusList(
    val guests : List<AdhocGuestWithInvitationStatus>
) : Serializable
