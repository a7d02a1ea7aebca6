package com.sydato.android.home.findguides.view.viewholder

import com.sydato.android.databinding.HomeFeedSearchBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem

/**
 * ViewHolder for the guide search view in the home feed.
 */
class HomeFeedSearchViewHolder(
    private val binding: HomeFeedSearchBinding
) : BaseHomeFeedItemViewHolder(binding.root) {

    /**
     * Reacts to a click rather than focus or typing; the listener is replaced on each bind so
     * recycled holders use the current item's callback.
     */
    fun bind(item: HomeFeedUIItem.SearchItem) {
        binding.searchEditText.setOnClickListener {
            item.onClicked.invoke()
        }
    }
}
