/*
 * Sends each attendee-related request (suggestions, attendee and connection lists, invitations,
 * profiles, blocking, reporting) inside handleApi, calling execute() on the request built by
 * AttendeesApi. Many calls read the current guide from CurrentGuideManager to scope the request,
 * so a guide must be selected before they run. The two list methods take a page cursor: null
 * requests a filtered first page, and any other value requests the next page from that cursor
 * alone.
 */
package com.sydato.attendees.repo

import com.sydato.attendees.AcceptInvitationPayload
import com.sydato.attendees.AttendeesApi
import com.sydato.attendees.InvitationRequestBody
import com.sydato.attendees.blocklist.data.BlockPayload
import com.sydato.attendees.blocklist.data.ReportPayload
import com.sydato.models.Interest
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AttendeesRemoteDataSource @Inject constructor(
    private val currentGuideManager: CurrentGuideManager,
    private val api: AttendeesApi
) {

    suspend fun getSuggestedConnections() = handleApi {
        // The !! throws inside the handleApi block when no guide is current.
        api.getSuggestedConnections(currentGuideManager.currentGuide!!.productIdentifier)
            .execute()
    }

    suspend fun acceptConnectRequest(invitationId: Long, connectionMethod: String) = handleApi {
        api.acceptInvitation(invitationId, AcceptInvitationPayload(connectionMethod)).execute()
    }

    suspend fun cancelConnectRequest(invitationId: Long) = handleApi {
        api.cancelInvitation(invitationId).execute()
    }

    /**
     * Declining reuses the cancel endpoint, so there is no separate decline request.
     */
    suspend fun declineConnectRequest(invitationId: Long) = cancelConnectRequest(invitationId)

    suspend fun getAttendees(query: String?, interests: List<Interest>?, pageCursor: String?) = handleApi {
        // With a cursor present, query and interests are ignored and only the cursor picks the
        // page.
        if (pageCursor == null) {
            // Interests with ids 3 and 7 give "3,7"; an empty list gives "", which takeIf turns
            // into null just like a null list.
            val interestsQuery = interests?.joinToString(",") { it.id.toString() }
            api.getPagedAttendees(
                currentGuideManager.currentGuide!!.productIdentifier,
                query?.takeIf { it.isNotEmpty() },
                interestsQuery?.takeIf { it.isNotEmpty() },
            ).execute()
        } else {
            api.getMoreAttendees(pageCursor).execute()
        }
    }

    suspend fun getConnections(
        searchQuery: String?,
        interests: List<Interest>?,
        pageCursor: String?
    ) = handleApi {
        if (pageCursor == null) {
            // Unlike getAttendees, this scopes by the guide id as a string rather than by
            // productIdentifier, and drops an empty interest list before joining.
            api.getConnections(
                searchQuery?.takeIf { it.isNotEmpty() },
                interests?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.id.toString() },
                currentGuideManager.currentGuideId.toString()
            ).execute()
        } else {
            api.getMoreConnections(pageCursor).execute()
        }
    }

    suspend fun getInterests() = handleApi {
        api.getInterests(currentGuideManager.currentGuideId.toString()).execute()
    }

    suspend fun getProfileDetails(userId: Int, productIdentifier: String) = handleApi {
        api.getProfileDetails(userId, productIdentifier).execute()
    }

    suspend fun getInvitations() = handleApi {
        api.getInvitations().execute()
    }

    suspend fun removeConnection(connectionId: Long) = handleApi {
        api.removeConnection(connectionId).execute()
    }

    suspend fun sendInvitation(legacyUserId: String, connectionMethod: String, message: String?) = handleApi {
        // The body pairs the recipient's string id with the current guide id as a Long.
        api.sendInvitation(
            InvitationRequestBody(
                legacyUserId,
                currentGuideManager.currentGuideIdAsLong,
                connectionMethod,
                message
            )
        ).execute()
    }

    suspend fun blockUser(userId: Int) = handleApi {
        api.blockUser(
            BlockPayload(
                currentGuideManager.currentGuideIdAsLong,
                userId
            )
        ).execute()
    }

    /**
     * Unblocking takes the block-list entry id, not the user id passed to blockUser.
     */
    suspend fun unblockUser(blockListId: Int) = handleApi {
        api.unblockUser(blockListId).execute()
    }

    suspend fun reportUser(userId: Int) = handleApi {
        api.reportUser(
            ReportPayload(
                currentGuideManager.currentGuideIdAsLong,
                userId,
            )
        ).execute()
    }
}
