/*
 * Models the rows of a guide search list as a sealed type with two variants, a guide row and a
 * passphrase row, each tagged with a fixed view type id. Guide rows are built from a HomeGuide by
 * convertFromHomeGuide. It picks the subtitles, their icons, the image, the content description
 * and the space label from the guide's location, dates, raw icon and the given subspace. Guide
 * equality and hash code cover only the displayed values, so a rebuilt row for the same guide with
 * the same text compares equal to the old one.
 */
package com.sydato.android.home.guide_search.model

import android.content.Context
import com.sydato.android.R
import com.sydato.models.ImageSet
import com.sydato.models.Subspace
import com.sydato.persistence.Space
import com.sydato.persistence.home.HomeGuide

/**
 * Each subclass fixes viewTypeId from the companion constants, so every Guide reports 0 and every
 * Passphrase reports 1.
 */
sealed class SearchGuideListItem(val viewTypeId: Int) {
    companion object {
        const val VIEW_TYPE_ID_GUIDE = 0
        const val VIEW_TYPE_ID_PASSPHRASE = 1
    }

    /**
     * Carries the source HomeGuide together with the display values derived from it. When built by
     * convertFromHomeGuide, title is the guide's name.
     */
    data class Guide(
        val guide: HomeGuide,
        val title: String,
        val subTitle: String?,
        val subTitleIcon: Int?,
        val doesImageHaveFrame: Boolean,
        val spaceInfo: SearchGuideSpaceInfo?,
        val icon: ImageSet?,
        val isDownloaded: Boolean,
        val contentDescription: String,
        val secondarySubTitle: String?,
        val secondarySubTitleIcon: Int?,
        val onClicked: (HomeGuide) -> Unit
    ): SearchGuideListItem(VIEW_TYPE_ID_GUIDE) {

        // Icon, content description and click handler are not part of equality
        override fun equals(other: Any?): Boolean {
            if (other !is Guide) {
                return false
            }
            // The guide is compared by id only. spaceInfo uses SearchGuideSpaceInfo's own equals,
            // which looks at its id alone. As a result, two rows for the same guide id with
            // matching text, icon ids, flags and space id are equal even if other HomeGuide fields
            // differ.
            return guide.id == other.guide.id &&
                    title == other.title &&
                    subTitle == other.subTitle &&
                    subTitleIcon == other.subTitleIcon &&
                    doesImageHaveFrame == other.doesImageHaveFrame &&
                    spaceInfo == other.spaceInfo &&
                    isDownloaded == other.isDownloaded &&
                    secondarySubTitle == other.secondarySubTitle &&
                    secondarySubTitleIcon == other.secondarySubTitleIcon
        }

        /**
         * Hashes exactly the fields compared in equals, multiplying by 31 at each step and
         * counting null as 0. The nullable icon ids are added as their raw value. Any field added
         * to or removed from equals must change here too, so that equal rows still hash alike.
         */
        override fun hashCode(): Int {
            var result = guide.id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            result = 31 * result + (subTitleIcon ?: 0)
            result = 31 * result + (spaceInfo?.hashCode() ?: 0)
            result = 31 * result + doesImageHaveFrame.hashCode()
            result = 31 * result + isDownloaded.hashCode()
            result = 31 * result + (secondarySubTitle?.hashCode() ?: 0)
            result = 31 * result + (secondarySubTitleIcon ?: 0)
            return result
        }

        companion object {
            /**
             * Builds a Guide row from a HomeGuide. The context is used for the formatted date
             * strings and the content description text.
             */
            fun convertFromHomeGuide(
                context: Context,
                homeGuide: HomeGuide,
                preferredSubSpace: Subspace?,
                isDownloaded: Boolean,
                currentSpace: Space,
                onGuideClicked: (HomeGuide) -> Unit,
            ): Guide {
                // The space label is set only when a preferred subspace is given and its uid
                // differs from the current space's uid. A guide in the current space, or one with
                // no preferred subspace, gets no label.
                val metaSubSpace = preferredSubSpace?.let { subspace ->
                    if (subspace.uid != currentSpace.uid) {
                        SearchGuideSpaceInfo(
                            id = subspace.uid,
                            space = subspace,
                            name = subspace.name
                        )
                    } else {
                        null
                    }
                }

                // Location takes priority over date. A guide with both shows its location here and
                // its date in the secondary subtitle; a guide with neither has no primary
                // subtitle.
                val primarySubTitle = when {
                    homeGuide.guideHasLocation() -> homeGuide.locationString
                    homeGuide.hasDate() -> {
                        homeGuide.getStartDateFormatted(context)
                    }
                    else -> {
                        null
                    }
                }

                // Uses the same branch order as primarySubTitle, so the pin or calendar icon
                // always matches the text chosen above.
                val primarySubTitleIcon = when {
                    homeGuide.guideHasLocation() -> R.drawable.ic_pin_filled_12
                    homeGuide.hasDate() -> R.drawable.ic_calendar_12
                    else -> null
                }

                // Filled only when both a location and a date exist, because otherwise the date is
                // already the primary subtitle. It shows the date range when an end date exists,
                // and the start date alone otherwise.
                val secondarySubTitle = if (homeGuide.guideHasLocation() && homeGuide.hasDate()) {
                    if (homeGuide.hasEndDate()) {
                        homeGuide.getDateRangeFormatted(context)
                    } else {
                        homeGuide.getStartDateFormatted(context)
                    }
                } else null

                // The calendar icon appears only next to non-empty secondary text, so a null or
                // empty string leaves the icon null.
                val secondarySubTitleIcon = if (!secondarySubTitle.isNullOrEmpty()) {
                    R.drawable.ic_calendar_12
                } else {
                    null
                }

                // A non-empty iconRaw replaces the default icon and turns the frame off. For
                // example, a null or empty iconRaw keeps homeGuide.icon with doesImageHaveFrame
                // set to true.
                var iconUrl = homeGuide.icon
                var isDefaultIcon = true
                val iconRaw = homeGuide.iconRaw
                if (!iconRaw.isNullOrEmpty()) {
                    iconUrl = iconRaw
                    isDefaultIcon = false
                }

                // Downloaded guides get the "open" wording and all others get the "get" wording,
                // each formatted with the guide's name.
                val contentDescription = if (isDownloaded) {
                    context.getString(R.string.OPEN_GUIDE_CONTENT_DESC, homeGuide.name)
                } else {
                    context.getString(R.string.GET_GUIDE_CONTENT_DESC, homeGuide.name)
                }

                // The click handler ignores the guide it is passed and always forwards the
                // captured homeGuide to onGuideClicked. Each call creates a new lambda, so
                // comparing it would make rebuilt rows unequal.
                return Guide(
                    guide = homeGuide,
                    title = homeGuide.name,
                    subTitle = primarySubTitle,
                    subTitleIcon = primarySubTitleIcon,
                    secondarySubTitle = secondarySubTitle,
                    secondarySubTitleIcon = secondarySubTitleIcon,
                    doesImageHaveFrame = isDefaultIcon,
                    icon = iconUrl,
                    spaceInfo = metaSubSpace,
                    isDownloaded = isDownloaded,
                    contentDescription = contentDescription,
                    onClicked = { onGuideClicked(homeGuide) }
                )
            }
        }
    }

    /**
     * Holds nothing but its callback, so its generated equality depends only on the onClick
     * instance.
     */
    data class Passphrase(
        val onClick: () -> Unit
    ): SearchGuideListItem(VIEW_TYPE_ID_PASSPHRASE)
}
