/*
 * Tells DiffUtil that guides with the same guide id are the same item, and that they need a rebind
 * only when they are not equal by ==.
 */
package com.sydato.android.home.findguides.view.viewholder

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.home.findguides.model.HomeGuideUIItem

object HomeFeedGuidesCardCallback : DiffUtil.ItemCallback<HomeGuideUIItem>() {

    override fun areItemsTheSame(oldItem: HomeGuideUIItem, newItem: HomeGuideUIItem): Boolean {
        return oldItem.guide.id == newItem.guide.id
    }

    override fun areContentsTheSame(oldItem: HomeGuideUIItem, newItem: HomeGuideUIItem): Boolean {
        return oldItem == newItem
    }
}
