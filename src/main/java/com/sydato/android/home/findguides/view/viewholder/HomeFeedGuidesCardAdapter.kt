/*
 * Feeds HomeGuideUIItem lists into card-style holders and diffs them by guide id through
 * HomeFeedGuidesCardCallback.
 */
package com.sydato.android.home.findguides.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.HomeFeedGuideCardItemViewBinding
import com.sydato.android.home.findguides.model.HomeGuideUIItem

class HomeFeedGuidesCardAdapter(private val category: String?) : 
    ListAdapter<HomeGuideUIItem, HomeFeedGuideCardViewHolder>(HomeFeedGuidesCardCallback) {
    /**
     * metricName starts empty and is read at bind time, so only cards bound after an assignment
     * see a new value. The category fixed at construction goes to every bind.
     */
    var metricName: String = ""

    override fun onBindViewHolder(holder: HomeFeedGuideCardViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, metricName, category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeFeedGuideCardViewHolder {
        val binding = HomeFeedGuideCardItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeFeedGuideCardViewHolder(binding)
    }
}
