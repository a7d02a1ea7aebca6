/*
 * Renders one space search result row by showing the space icon and name, then choosing the button
 * label and click handler from the download state, so downloaded spaces open and the others are
 * fetched.
 */
package com.sydato.android.home.space_search.view

import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.ViewSpaceSearchItemBinding
import com.sydato.android.home.space_search.model.SearchSpaceResult

class SearchSpaceResultViewHolder(
    val binding: ViewSpaceSearchItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SearchSpaceResult) {
        binding.apply {
            spaceIcon.setSpace(item.space)
            spaceName.text = item.name
            // Both branches set the button and row listeners, so a recycled holder never keeps the
            // previous item's handler.
            if (item.isDownloaded) {
                spaceActionButton.text = binding.root.context.getString(R.string.OPEN_BUTTON)
                spaceActionButton.setOnClickListener { item.onOpenSpaceClicked(item.space) }
                binding.root.setOnClickListener { item.onOpenSpaceClicked(item.space) }
            } else {
                spaceActionButton.text = binding.root.context.getString(R.string.GET)
                spaceActionButton.setOnClickListener { item.onFetchSpaceClicked(item.space) }
                binding.root.setOnClickListener { item.onFetchSpaceClicked(item.space) }
            }
        }
    }
}
