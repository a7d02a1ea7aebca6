/*
 * Removes a downloaded guide from the current space on the IO dispatcher. It cancels the guide's
 * event alerts, clears attendee data for a logged-in user and detaches the current space from the
 * guide's space relation. Only when the current space is the guide's sole space does it delete the
 * bundle, post GuideDeleted and drop the relation and legacy download entry. Saved menu, tour,
 * database and persistence state is reset only if the product is also not downloading.
 */
package com.sydato.android.home.myguides.domain

import android.content.Context
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.repo.LegacyDownloadGuideManager
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AlarmUpdater
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.GuideDatabase
import com.sydato.persistence.Persistence
import com.sydato.persistence.events.GuideDeleted
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.managers.CurrentSpaceManager
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoveGuideUseCase @Inject constructor(
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
        private val context: Context,
        private val legacyDownloadGuideManager: LegacyDownloadGuideManager,
        private val currentSpaceManager: CurrentSpaceManager
) {

    suspend operator fun invoke(guideId: Int) = withContext(ioDispatcher) {
        // A guide not downloaded in the current space causes an early return with no changes;
        // per-guide stores use the int id, files and relations use productIdentifier.
        val guide = currentSpaceManager.getDownloadedGuide(guideId) ?: return@withContext
        val productId = guide.productIdentifier

        val eventAlertAlarm = AlarmUpdater(context, EventAlertAlarm::class.java, guideId)
        // Alarms are cancelled even when other spaces keep the guide.
        eventAlertAlarm.cancelAll()

        val isGuideDownloading = GuideSet.get().isGuideDownloading(productId)

        val guideToSpaceRelationWrapper = GuideToSpaceRelationWrapper(context)
        val guideToSpaceRelation = guideToSpaceRelationWrapper.getRelation(productId)

        // With spaces {A} and current space A this is true; with {A, B} it is false and the
        // guide's files stay for B. It is computed before the current space is removed from the
        // relation below.
        val isLastSpaceForGuide = guideToSpaceRelation != null &&
                guideToSpaceRelation.hasSpace(currentSpaceManager.currentSpace.uid) &&
                guideToSpaceRelation.spaces.size == 1

        // Clear out saved guide data
        if (isLastSpaceForGuide) {
            // While the product is downloading, state clearing is skipped but the bundle is still
            // deleted.
            if (!isGuideDownloading) {
                Persistence.MENU_ITEMS_PERSISTENCE.get(guideId.toLong())?.resetMenuItemState()
                resetTourPreferences(guideId, productId)
                GuideDatabase.clear(GuideBundle.getGuideBundleRootPath(productId, context) + "guide.db")
                Persistence.clearGuideScope(productId)
            }
            GuideBundle.deleteGuide(productId, context)
        }

        // Clear out the users attendee data if loggedIn
        if (BaseSessionState.getInstance().isUserLoggedIn) {
            RegisterUserManager.get().clearGuideAttendeeData(guideId)
        }

        // Remove the space from the relationship
        if (guideToSpaceRelation != null) {
            // The current space is detached even when other spaces remain, and update persists the
            // changed relation.
            guideToSpaceRelation.removeSpace(currentSpaceManager.currentSpace.uid)
            guideToSpaceRelationWrapper.update(guideToSpaceRelation)
        }

        // Post events
        if (isLastSpaceForGuide) {
            // These run only for the last space, after the relation update above.
            GuideDeleted.post(productId)
            guideToSpaceRelationWrapper.removeGuide(productId)
            legacyDownloadGuideManager.remove(guideId)
        }
    }

    /**
     * Nothing is reset when there is no tour persistence for the guide or it has no tour ids;
     * preferences are reset by product identifier, tours looked up by guide id.
     */
    private fun resetTourPreferences(guideId: Int, productIdentifier: String) {
        val tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId.toLong())
        if (tourPersistence != null) {
            val tourIds = tourPersistence.getTourIds(guideId.toLong())
            if (tourIds.isNotEmpty()) {
                Persistence.TOUR_PREFERENCES.get().reset(productIdentifier, tourIds)
            }
        }
    }
}
