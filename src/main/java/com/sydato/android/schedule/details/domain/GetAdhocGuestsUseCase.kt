/*
 * Loads a meeting's invitations on the IO dispatcher and turns them into a list of guests, each
 * paired with an invitation status. The repository's result is checked once: an error is passed
 * on, and a success becomes a new list. In that list the meeting owner comes first, followed by
 * one entry per invitation in the order the repository returns them. Each raw status string is
 * mapped to an enum value by a private helper.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionOwnerDetails
import com.sydato.android.repo.MeetingInvitationRepo
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.android.schedule.details.model.AdhocGuestWithInvitationStatus
import com.sydato.android.schedule.details.model.AdhocInvitationStatus
import com.sydato.common.di.IoDispatcher
import com.sydato.models.PaginatedResponse
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetAdhocGuestsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val meetingInvitationRepo: MeetingInvitationRepo
) {

    suspend operator fun invoke(
        meetingId: Long,
        ownerDetails: AdhocSessionOwnerDetails.Owner
    ): NetworkResult<List<AdhocGuestWithInvitationStatus>> {

        // The repository call and the mapping both run on the injected IO dispatcher, so callers
        // may invoke this from the main thread.
        return withContext(ioDispatcher) {
            return@withContext when (val result = meetingInvitationRepo.getMeetingInvitations(meetingId = meetingId)) {
                is NetworkResult.Error -> {
                    // Only the error payload is carried over, rewrapped as a result of the list
                    // type this method returns.
                    NetworkResult.Error(result.error)
                }
                is NetworkResult.Success -> {
                    // The data may be null; then both null-safe blocks below are skipped and the
                    // result is a success with an empty list.
                    val data = result.data as PaginatedResponse<MeetingInvitation>?
                    val list = mutableListOf<AdhocGuestWithInvitationStatus>()

                    // The owner is listed first, but only when there are invitations
                    if (data?.results?.isNotEmpty() == true) {
                        // The owner's position is stored in the guest's title field. Example: with
                        // three invitations the list holds four entries, and the owner is at index
                        // 0.
                        val ownerAdhocGuest = AdhocGuest(ownerId = ownerDetails.ownerId,
                            firstName = ownerDetails.firstName,
                            lastName = ownerDetails.lastName,
                            avatarUrl = ownerDetails.avatarUrl,
                            company = ownerDetails.company,
                            title = ownerDetails.position
                        )

                        list.add(AdhocGuestWithInvitationStatus(adhocGuest = ownerAdhocGuest, status = AdhocInvitationStatus.OWNER_STATUS))
                    }

                    data?.results?.forEach {
                        val status = getInvitationStatus(it)
                        // The invitee's id goes into the ownerId field of AdhocGuest, converted
                        // with toLong.
                        val adhocGuest = AdhocGuest(ownerId = it.guestId.toLong(),
                            firstName = it.guestFirstName,
                            lastName = it.guestLastName,
                            avatarUrl = it.guestAvatarUrl,
                            company = it.guestCompany,
                            title = it.guestPosition
                        )

                        list.add(AdhocGuestWithInvitationStatus(adhocGuest = adhocGuest, status = status))
                    }

                    // toList hands back a read-only copy, so the mutable builder list is not
                    // exposed.
                    NetworkResult.Success(list.toList())
                }
            }
        }
    }

    private fun getInvitationStatus(meetingInvitation: MeetingInvitation): AdhocInvitationStatus {
        // The match is exact and case-sensitive. For example, "Accepted" maps to ACCEPTED_STATUS,
        // while "accepted", "Pending", "Owner" or any unknown text all fall back to
        // PENDING_STATUS.
        return when (meetingInvitation.status) {
            AdhocInvitationStatus.ACCEPTED_STATUS.status -> AdhocInvitationStatus.ACCEPTED_STATUS
            AdhocInvitationStatus.REJECTED_STATUS.status -> AdhocInvitationStatus.REJECTED_STATUS
            else -> AdhocInvitationStatus.PENDING_STATUS
        }
    }
}
