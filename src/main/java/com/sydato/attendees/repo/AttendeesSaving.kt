/*
 * Hands the results of one fetched page of attendees to the local data source for storage.
 */
package com.sydato.attendees.repo

import com.sydato.attendees.data.RemoteAttendee
import com.sydato.models.PaginatedResponse

/**
 * Handles the saving of fetched attendees.
 */

internal suspend fun AttendeesRepo.saveFetchedAttendees(response: PaginatedResponse<RemoteAttendee>) {
    localDataSource.saveAttendees(response.results)
}
