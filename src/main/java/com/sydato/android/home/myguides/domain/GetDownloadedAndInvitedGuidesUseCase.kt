/*
 * Builds the "my guides" list state for the current space by combining the current space info,
 * home feed and current user flows. On each emission it produces a DownloadGuidesResults with two
 * sections: downloaded guides, optionally narrowed by the search query, and invite-only guides the
 * user can access but has not downloaded yet. Both sections are built by convertHomeGuide. It maps
 * a HomeGuide to a list item with its image, date-or-location text and icon, content description,
 * preview marker and click callbacks.
 */
package com.sydato.android.home.myguides.domain

import android.content.Context
import com.sydato.android.R
import com.sydato.android.home.domain.FilterInviteOnlyGuidesByAccessUseCase
import com.sydato.android.home.myguides.model.MyGuidesListItem
import com.sydato.android.repo.HomeRepo
import com.sydato.android.rest.model.homefeed.InviteOnlyGuidesItem
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.home.HomeGuideFactory
import com.sydato.persistence.managers.CurrentSpaceManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class GetDownloadedAndInvitedGuidesUseCase @Inject constructor(
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
        private val currentSpaceManager: CurrentSpaceManager,
        private val currentUserManager: CurrentUserManager,
        private val homeRepo: HomeRepo,
        private val filterInviteOnlyGuidesByAccessUseCase: FilterInviteOnlyGuidesByAccessUseCase,
        private val context: Context
) {

    suspend operator fun invoke(
            searchQuery: String?,
            onClicked: (HomeGuide) -> Unit,
            onLongClicked: (HomeGuide) -> Unit
    ): Flow<DownloadGuidesResults> = withContext(ioDispatcher) {
        // combine emits a new result whenever any of the three flows emits, using the latest value
        // of each, and emits nothing until all three have produced a value.
        combine(
                currentSpaceManager.currentSpaceInfoFlow,
                homeRepo.homeFeedFlow,
                currentUserManager.currentUserFlow
        ) { currentSpaceInfo, homeFeed, user ->

            val spaceUid = currentSpaceInfo.space.uid

            // Get home feed results for invite only guide
            val inviteOnlyHomeFeedItems = homeFeed[spaceUid]?.filterIsInstance<InviteOnlyGuidesItem>().orEmpty()
            // A space with no feed entry yields an empty list through orEmpty, so the invite
            // section is empty rather than failing; guides from all invite-only feed items are
            // flattened into one list.
            val inviteOnlyGuides = inviteOnlyHomeFeedItems.flatMap { it.guides }
            // user may be null, in which case a null id is passed to the access filter.
            val accessibleInviteOnlyGuides = filterInviteOnlyGuidesByAccessUseCase(
                    user?.id,
                    inviteOnlyGuides
            )
            // Get invited guides that are not downloaded yet
            val inviteGuides = ArrayList<MyGuidesListItem.MyGuidesGuide>()
            for (guide in accessibleInviteOnlyGuides) {
                // Skipping downloaded guides keeps a guide from showing in both sections; the
                // search query is not applied to invited guides.
                if (currentSpaceInfo.isDownloaded(guide.id)) {
                    continue
                }

                // Invited guides have no long-click action
                val myGuideGuide = convertHomeGuide(guide, false, onClicked) { }
                inviteGuides.add(myGuideGuide)
            }

            // Get downloaded guides
            val downloadedGuides = currentSpaceInfo.downloadedGuides
            // A null or empty query keeps every downloaded guide; otherwise the match is a
            // case-insensitive substring of the name, so "tour" matches "City Tour".
            val matchedDownloadedGuides = if (searchQuery.isNullOrEmpty()) {
                downloadedGuides
            } else {
                downloadedGuides.filter { it.name.contains(searchQuery, ignoreCase = true) }
            }
            // Only downloaded guides receive the long-click callback and isDownloaded true.
            val downloadGuides = matchedDownloadedGuides.map {
                convertHomeGuide(
                        HomeGuideFactory.utilGuideToHomeGuide(it), true,
                        onClicked, onLongClicked
                )
            }
            // With three downloaded guides and a query matching none, filteredGuides is empty
            // while hasDownloadedGuides stays true.
            DownloadGuidesResults(
                    hasDownloadedGuides = downloadedGuides.isNotEmpty(), // don't consider search query
                    filteredGuides = downloadGuides,
                    guidesInvitedTo = inviteGuides
            )
        }
    }

    /**
     * isDownloaded picks the "open" or "get" content description and is also passed through to the
     * item.
     */
    internal fun convertHomeGuide(
            guide: HomeGuide,
            isDownloaded: Boolean,
            onClicked: (HomeGuide) -> Unit,
            onLongClicked: (HomeGuide) -> Unit
    ): MyGuidesListItem.MyGuidesGuide {

        // A non-empty iconRaw is used with the placeholder flag false; otherwise it falls back to
        // icon and sets the flag true.
        val (imageSet, placeholderImageId) = when {
            !guide.iconRaw.isNullOrEmpty() -> {
                guide.iconRaw to false
            }

            else -> {
                guide.icon to true
            }
        }

        // Date wins over location, and the icon below uses the same order so text and icon stay
        // paired; a guide with neither gets null for both.
        val dateOrLocation = when {
            guide.hasDate() -> guide.getStartDateFormatted(context)
            guide.guideHasLocation() -> guide.locationString
            else -> null
        }

        val dateOrLocationIconResId = when {
            guide.hasDate() -> R.drawable.ic_calendar_12
            guide.guideHasLocation() -> R.drawable.ic_pin_filled_12
            else -> null
        }

        // The preview label resource is set only for preview guides, otherwise null.
        val previewIndicatorResId = if (guide.isPreview) {
            R.string.PREVIEW
        } else null

        return MyGuidesListItem.MyGuidesGuide(
                guide,
                guide.name,
                dateOrLocation,
                dateOrLocationIconResId,
                if (isDownloaded) {
                    context.getString(R.string.OPEN_GUIDE_CONTENT_DESC, guide.name)
                } else {
                    context.getString(R.string.GET_GUIDE_CONTENT_DESC, guide.name)
                },
                placeholderImageId,
                imageSet,
                guide.cover,
                guide.isPreview,
                previewIndicatorResId,
                isDownloaded,
                onClicked,
                onLongClicked
        )
    }
}
