/*
 * Uses the same item type and diff rules as the card adapter, but binds each guide into the
 * ViewMyGuidesGuideBinding row layout through HomeFeedGuideRowViewHolder.
 */
package com.sydato.android.home.findguides.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewMyGuidesGuideBinding
import com.sydato.android.home.findguides.model.HomeGuideUIItem

class HomeFeedGuidesRowAdapter(private val category: String?) :
    ListAdapter<HomeGuideUIItem, HomeFeedGuideRowViewHolder>(HomeFeedGuidesCardCallback) { // Reusing the same callback

    /**
     * metricName starts empty and is read at each bind together with the constructor's category.
     * An assignment reaches only rows bound afterward.
     */
    var metricName: String = ""

    override fun onBindViewHolder(holder: HomeFeedGuideRowViewHolder, position: Int) {
        val item = getItem(position)

        // Bind the item to the ViewHolder
        holder.bind(item, metricName, category)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeFeedGuideRowViewHolder {
        val binding = ViewMyGuidesGuideBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HomeFeedGuideRowViewHolder(binding)
    }
}
