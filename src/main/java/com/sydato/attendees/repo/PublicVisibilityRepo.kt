/*
 * Changes whether the current user is publicly visible in the current guide.
 * makeCurrentUserPublicForGuide sends the request through handleApi and, only on success, updates
 * the locally cached flag that isUserPubliclyVisible reads and tracks a Checkin analytics event.
 * On failure the cache is left alone.
 */
package com.sydato.attendees.repo

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.attendees.CurrentUserPublicVisibilityEvents
import com.sydato.attendees.PublicVisibilityApi
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Attendee
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import com.sydato.rest.rest.onSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PublicVisibilityRepo @Inject constructor(
    private val api: PublicVisibilityApi,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentGuideManager: CurrentGuideManager
) {
    /**
     * Without a current guide the request names guide 0.
     */
    private suspend fun requestCurrentUserPublicForGuide(isPublic: Boolean) = handleApi {
        api.setPublicVisibility(
            currentGuideManager.currentGuideId,
            PublicVisibilityApi.PublicVisibilityBody(
                isPublic
            )
        ).execute()
    }

    /**
     * Reads the locally cached flag, not the server.
     */
    fun isUserPubliclyVisible(): Boolean =
        CurrentUserPublicVisibilityEvents.getInstance()
            .isPubliclyVisible(currentGuideManager.currentGuideIdAsLong)

    suspend fun makeCurrentUserPublicForGuide(isPublic: Boolean): NetworkResult<Attendee> {
        // The request ends in the blocking execute() call, so the request and its success handling
        // run on the injected IO dispatcher instead of the caller's thread.
        return withContext(ioDispatcher) {
            requestCurrentUserPublicForGuide(isPublic)
                .onSuccess {
                    // Uses the Long form of the guide id, the same key isUserPubliclyVisible
                    // reads, so the flag cached here is the one found later.
                    val guideId = currentGuideManager.currentGuideIdAsLong
                    CurrentUserPublicVisibilityEvents.getInstance()
                        .setPublicVisibility(guideId, isPublic)
                    // The event is sent under GlobalsUtil.GUIDE_OWNER_ID and carries the guide id
                    // as its guide_id property.
                    AnalyticsTrackerUtil.trackEvent(
                        TrackerEventBuilder()
                            .setEvent("Checkin")
                            .addProperty("guide_id", guideId)
                            .build(),
                        GlobalsUtil.GUIDE_OWNER_ID
                    )
                }
        }
    }
}
