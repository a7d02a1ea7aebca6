/*
 * Binds a limited-content row by resolving the item's title string resource through the row's
 * context and setting it as the limited-content view's title.
 */
package com.sydato.android.feature.custom_list_items.views.viewholder

import com.sydato.android.databinding.ViewCustomListItemLimitedContentBinding
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState

class CustomListItemLimitedContentViewHolder(
    private val binding: ViewCustomListItemLimitedContentBinding,
) : BaseCustomListItemViewHolder(binding.root) {

    fun bind(item: CustomListItemUiState.LimitedContentMessage) {
        binding.limitedContent.setTitle(binding.root.context.getString(item.titleResId))
    }
}
