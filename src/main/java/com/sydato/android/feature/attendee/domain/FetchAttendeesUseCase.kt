package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.attendees.repo.PagedAccountIds
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Interest
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchAttendeesUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        searchQuery: String?,
        interests: List<Interest>?,
        pageCursor: String?,
        productIdentifier: String?
    ): NetworkResult<PagedAccountIds> = withContext(ioDispatcher) {
        return@withContext attendeesRepo.fetchAttendees(searchQuery, interests, pageCursor, productIdentifier)
    }
}
