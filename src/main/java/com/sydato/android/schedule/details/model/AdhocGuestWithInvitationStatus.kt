/*
 * Pairs one guest with its invitation status; it is Serializable, so AdhocGuest must be
 * serializable too.
 */
package com.sydato.android.schedule.details.model

import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import java.io.Serializable

data class AdhocGuestWithInvitationStatus(
    val adhocGuest : AdhocGuest,
    val status: AdhocInvitationStatus

) : Serializable
