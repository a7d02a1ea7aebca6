/*
 * Tells DiffUtil how to match and compare list states. Two POI items are the same item when their
 * poiId matches, other pairs match by viewTypeId, and contents are compared with each subtype's
 * equals.
 */
package com.sydato.android.feature.custom_list_items.views

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState

object CustomListItemCallback : DiffUtil.ItemCallback<CustomListItemUiState?>() {
    override fun areItemsTheSame(
        oldItem: CustomListItemUiState,
        newItem: CustomListItemUiState
    ): Boolean {
        return if (oldItem is CustomListItemUiState.CustomListItem && newItem is CustomListItemUiState.CustomListItem) {
            oldItem.poiId == newItem.poiId
        } else {
            // This branch runs when at least one side is not a POI item. Two messages therefore
            // always count as one item, while a POI item against a message compares 1 with 2 and
            // gives false.
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }

    override fun areContentsTheSame(
        oldItem: CustomListItemUiState,
        newItem: CustomListItemUiState
    ): Boolean {
        return if (oldItem is CustomListItemUiState.CustomListItem && newItem is CustomListItemUiState.CustomListItem) {
            oldItem == newItem
        } else if (oldItem is CustomListItemUiState.LimitedContentMessage && newItem is CustomListItemUiState.LimitedContentMessage) {
            oldItem == newItem
        } else {
            false
        }
    }
}
