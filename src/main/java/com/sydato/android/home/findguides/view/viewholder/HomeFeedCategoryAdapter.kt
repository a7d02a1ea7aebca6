/*
 * Binds HomeFeedCategory items into inflated category cells and diffs them by id through
 * HomeFeedCategoryCardCallback.
 */
package com.sydato.android.home.findguides.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.HomeFeedCategoryItemViewBinding
import com.sydato.android.home.findguides.model.HomeFeedCategory

class HomeFeedCategoryAdapter : ListAdapter<HomeFeedCategory, HomeFeedCategoryViewHolder>(HomeFeedCategoryCardCallback) {
    /**
     * metricName is read at each bind, so only cells bound after an assignment receive the new
     * value. It stays null until assigned.
     */
    var metricName: String?  = null

    override fun onBindViewHolder(holder: HomeFeedCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, metricName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeFeedCategoryViewHolder {
        val binding = HomeFeedCategoryItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeFeedCategoryViewHolder(binding)
    }
}
