/*
 * Shows custom list states as cards. The viewTypeId at each position picks either a card holder
 * for POI items or the shared limited-content holder for messages. Binding then casts the item to
 * the subtype that holder expects. getItem comes from CustomListItemsAdapter and may return null,
 * and getItemViewType turns that into an IllegalStateException. View-type ids and holder classes
 * must stay paired across all three overrides, because each one ends in a throw for anything it
 * does not know.
 */
package com.sydato.android.feature.custom_list_items.views

import android.view.LayoutInflater
import android.view.ViewGroup

import com.sydato.android.databinding.CustomListItemsCardBinding
import com.sydato.android.databinding.ViewCustomListItemLimitedContentBinding
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState.Companion.VIEW_TYPE_CUSTOM_LIST_ITEM
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState.Companion.VIEW_TYPE_LIMITED_CONTENT
import com.sydato.android.feature.custom_list_items.views.viewholder.BaseCustomListItemViewHolder
import com.sydato.android.feature.custom_list_items.views.viewholder.CustomListItemCardViewHolder
import com.sydato.android.feature.custom_list_items.views.viewholder.CustomListItemLimitedContentViewHolder

class CustomListItemsGridAdapter : CustomListItemsAdapter() {
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: throw IllegalStateException("Item at position $position is null")
        return item.viewTypeId
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseCustomListItemViewHolder {
        // For example, viewType 2 from a LimitedContentMessage inflates the limited-content
        // layout, while an id other than 1 or 2 throws.
        return when (viewType) {
            VIEW_TYPE_CUSTOM_LIST_ITEM -> {
                // Passing parent gives the inflated view its layout params, and false leaves
                // attaching the view to RecyclerView.
                val binding = CustomListItemsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomListItemCardViewHolder(binding)
            }

            VIEW_TYPE_LIMITED_CONTENT -> {
                val binding = ViewCustomListItemLimitedContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomListItemLimitedContentViewHolder(binding)
            }

            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseCustomListItemViewHolder, position: Int) {
        val item = getItem(position)
        // RecyclerView reuses holders only for the view type they were created for. A card holder
        // therefore meets a CustomListItem here, and the cast matches what getItemViewType
        // reported for this position.
        when (holder) {
            is CustomListItemCardViewHolder -> holder.bind(item as CustomListItemUiState.CustomListItem)
            is CustomListItemLimitedContentViewHolder -> holder.bind(item as CustomListItemUiState.LimitedContentMessage)
            else -> throw IllegalStateException("Unknown view holder $holder")
        }
    }
}
