/*
 * Only Accepted and Rejected are parsed from invitation strings; OWNER_STATUS is assigned
 * directly.
 */
package com.sydato.android.schedule.details.model

enum class AdhocInvitationStatus(val status: String) {
    ACCEPTED_STATUS("Accepted"),
    REJECTED_STATUS("Rejected"),
    PENDING_STATUS("Pending"),
    OWNER_STATUS("Owner")
}
