/*
 * Loads the current guide's attendees and turns the requested ids into ad hoc guest entries.
 * invoke switches to the IO dispatcher, reads the current guide, and waits on the callback-based
 * networking fetch through a suspend bridge. It then hands the ids and attendees to
 * GetGuestsByAttendeeIdsUseCase. The resolved guests and the full attendee list are returned
 * together in an AdhocGuestsResult.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import android.content.Context
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.attendees.AsyncTaskNetworkingDataFetch
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Attendee
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetAdhocGuestsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentGuideManager: CurrentGuideManager,
    private val getGuestsByAttendeeIdsUseCase: GetGuestsByAttendeeIdsUseCase
) {
    suspend operator fun invoke(
        guestIds: List<Long>?,
        onRemoveGuestClicked: (Attendee) -> Unit
    ): AdhocGuestsResult {
        return withContext(ioDispatcher) {
            // Throws NullPointerException when no current guide is set, so a guide must be
            // selected before calling.
            val currentGuide = currentGuideManager.getCurrentGuide()!!
            // A null fetch result becomes an empty list, so the guests are resolved against no
            // attendees.
            val allAttendees = fetchAllAttendees(currentGuide) ?: emptyList()

            AdhocGuestsResult(
                getGuestsByAttendeeIdsUseCase.invoke(
                    guestIds = guestIds,
                    allAttendees = allAttendees,
                    onRemoveGuestClicked = onRemoveGuestClicked,
                ),
                allAttendees,
            )
        }
    }

    private suspend fun fetchAllAttendees(guide: Guide): List<Attendee>? {
        // Suspends until the fetch listener fires, then returns its attendees, or null when the
        // result is null.
        return suspendCoroutine { continuation ->
            AsyncTaskNetworkingDataFetch(
                context,
                false,
                guide,
                object : AsyncTaskNetworkingDataFetch.Listener {
                    override fun onAllNetworkingDataFetched(
                        data: AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult?
                    ) {
                        continuation.resume(data?.attendees)
                    }
                }
            ).execute()
        }
    }
}
