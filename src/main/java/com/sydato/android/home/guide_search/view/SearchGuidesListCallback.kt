/*
 * Tells DiffUtil when rows match: items match on viewTypeId alone, so any two guides count as the
 * same item, and their differences surface only through equals, as in-place changes.
 */
package com.sydato.android.home.guide_search.view

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.home.guide_search.model.SearchGuideListItem

object SearchGuidesListCallback : DiffUtil.ItemCallback<SearchGuideListItem>() {

    override fun areItemsTheSame(oldItem: SearchGuideListItem, newItem: SearchGuideListItem): Boolean {
        return oldItem.viewTypeId == newItem.viewTypeId
    }

    override fun areContentsTheSame(oldItem: SearchGuideListItem, newItem: SearchGuideListItem): Boolean {
        return oldItem == newItem
    }

}
