/*
 * Models the two kinds of entry a custom list can show: a point-of-interest item with display
 * fields, to-do state and click callbacks, and a message holding only a titleResId. Each subtype
 * hands a fixed viewTypeId (1 or 2) to the base class; the adapters read it to pick a layout, and
 * the diff callback reads it to match items. CustomListItem bases equality on its data fields and
 * viewTypeId, so two items with the same data but new lambdas compare equal.
 */
package com.sydato.android.feature.custom_list_items.model

/**
 * viewTypeId is set by each subtype's constructor call, so every instance of one subtype carries
 * the same value and callers never choose it.
 */
sealed class CustomListItemUiState(val viewTypeId: Int) {

    data class CustomListItem(
        val poiId: Long,
        val poiName: String,
        val poiLabel: String,
        val snippet: String?,
        val poiThumbnail: String?,
        val doesThumbnailExist: Boolean,
        val productIdentifier: String,
        val isTodoFeatureEnabled: Boolean,
        val isTodoAdded: Boolean,
        val isSearchEnabled: Boolean,
        val onClick: () -> Unit,
        val onTodoButtonClicked: () -> Unit,
    ): CustomListItemUiState(VIEW_TYPE_CUSTOM_LIST_ITEM) {

        // The click callbacks are left out of equality and hashing
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomListItem) return false
            // The base class does not override equals, so its one field is compared here
            // directly.
            if (viewTypeId != other.viewTypeId) return false

            if (poiId != other.poiId) return false
            if (poiName != other.poiName) return false
            if (poiLabel != other.poiLabel) return false
            if (snippet != other.snippet) return false
            if (poiThumbnail != other.poiThumbnail) return false
            if (doesThumbnailExist != other.doesThumbnailExist) return false
            if (productIdentifier != other.productIdentifier) return false
            if (isTodoFeatureEnabled != other.isTodoFeatureEnabled) return false
            if (isTodoAdded != other.isTodoAdded) return false
            return isSearchEnabled == other.isSearchEnabled
        }

        override fun hashCode(): Int {
            // Seeded from the base viewTypeId, so the hash follows the same rule as equals and
            // leaves out the two callbacks.
            var result = viewTypeId
            result = 31 * result + poiId.hashCode()
            result = 31 * result + poiName.hashCode()
            result = 31 * result + poiLabel.hashCode()
            // A nullable field hashes to 0 when null, which agrees with equals, where two nulls
            // compare equal under !=.
            result = 31 * result + (snippet?.hashCode() ?: 0)
            result = 31 * result + (poiThumbnail?.hashCode() ?: 0)
            result = 31 * result + doesThumbnailExist.hashCode()
            result = 31 * result + productIdentifier.hashCode()
            result = 31 * result + isTodoFeatureEnabled.hashCode()
            result = 31 * result + isTodoAdded.hashCode()
            result = 31 * result + isSearchEnabled.hashCode()
            return result
        }
    }


    /**
     * Uses the generated data-class equals, which compares only titleResId, so two messages with
     * the same id are equal.
     */
    data class LimitedContentMessage(
        val titleResId: Int
    ): CustomListItemUiState(VIEW_TYPE_LIMITED_CONTENT)

    /**
     * These ids must stay distinct, because both adapters switch on them in onCreateViewHolder and
     * throw for any other value.
     */
    companion object {
        const val VIEW_TYPE_CUSTOM_LIST_ITEM = 1
        const val VIEW_TYPE_LIMITED_CONTENT = 2
    }
}
