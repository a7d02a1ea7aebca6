/*
 * Models the rows of a guides list, where each subtype passes a fixed integer view type up to the
 * base class so the row's kind can be read without type checks. Guide rows carry display fields
 * and click callbacks, and they define equality over only part of their state. Headers and the
 * empty-search row are singletons, and invitations are grouped into one section row that holds
 * guide rows.
 */
package com.sydato.android.home.myguides.model

import com.sydato.models.ImageSet
import com.sydato.persistence.home.HomeGuide

/**
 * Each subtype passes its own companion constant, so viewTypeId identifies the subtype.
 */
sealed class MyGuidesListItem(val viewTypeId: Int) {

    data class MyGuidesGuide(
        val guide: HomeGuide,
        val title: String,
        val subTitle: String?,
        val subTitleIcon: Int?,
        val contentDescription: String,
        val doesImageHaveFrame: Boolean,
        val icon: ImageSet?,
        val cover: ImageSet?,
        val shouldShowPill: Boolean,
        val pillTextResId: Int?,
        val isDownloaded: Boolean,
        val onClicked: (HomeGuide) -> Unit,
        val onLongClicked: (HomeGuide) -> Unit
    ) : MyGuidesListItem(VIEW_TYPE_GUIDE) {
        // Content description, images and callbacks are not part of equality.
        override fun equals(other: Any?): Boolean {
            if (other !is MyGuidesGuide) return false

            // The guide is compared only by id, so two rows for the same id with equal display
            // fields are equal even if other HomeGuide data differs.
            return guide.id == other.guide.id &&
                    title == other.title &&
                    subTitle == other.subTitle &&
                    subTitleIcon == other.subTitleIcon &&
                    shouldShowPill == other.shouldShowPill &&
                    pillTextResId == other.pillTextResId &&
                    isDownloaded == other.isDownloaded &&
                    doesImageHaveFrame == other.doesImageHaveFrame
        }

        override fun hashCode(): Int {
            // The hash uses exactly the fields equals compares, which keeps equal rows hashing
            // alike. Null subtitle or resource ids count as 0.
            var result = guide.id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            result = 31 * result + (subTitleIcon ?: 0)
            result = 31 * result + shouldShowPill.hashCode()
            result = 31 * result + (pillTextResId ?: 0)
            result = 31 * result + isDownloaded.hashCode()
            result = 31 * result + doesImageHaveFrame.hashCode()
            return result
        }
    }

    data object DownloadedGuidesHeader : MyGuidesListItem(VIEW_TYPE_DOWNLOADED_GUIDES_HEADER)

    data object NoSearchResults : MyGuidesListItem(VIEW_TYPE_NO_SEARCH_RESULTS)

    data object InvitationHeader : MyGuidesListItem(VIEW_TYPE_INVITATION_HEADER)

    /**
     * Section equality follows list equality, which uses the MyGuidesGuide equals above for each
     * element.
     */
    data class InvitationSection(
        val invitations: List<MyGuidesGuide>
    ) : MyGuidesListItem(VIEW_TYPE_INVITATIONS_SECTION)

    companion object {
        /**
         * These values must stay distinct, one per subtype.
         */
        const val VIEW_TYPE_DOWNLOADED_GUIDES_HEADER = 0
        const val VIEW_TYPE_GUIDE = 1
        const val VIEW_TYPE_NO_SEARCH_RESULTS = 2
        const val VIEW_TYPE_INVITATION_HEADER = 3
        const val VIEW_TYPE_INVITATIONS_SECTION = 4
    }
}
