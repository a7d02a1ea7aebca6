/*
 * Tells DiffUtil that two home feed items occupy the same slot when their viewTypeId matches, and
 * are unchanged when they are equal by ==.
 */
package com.sydato.android.home.findguides.view

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.home.findguides.model.HomeFeedUIItem

object HomeFeedUIItemCallback : DiffUtil.ItemCallback<HomeFeedUIItem>() {

    override fun areItemsTheSame(oldItem: HomeFeedUIItem, newItem: HomeFeedUIItem): Boolean {
        return oldItem.viewTypeId == newItem.viewTypeId
    }

    override fun areContentsTheSame(oldItem: HomeFeedUIItem, newItem: HomeFeedUIItem): Boolean {
        return oldItem == newItem
    }
}
