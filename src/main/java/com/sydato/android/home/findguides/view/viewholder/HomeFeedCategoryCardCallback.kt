/*
 * Tells DiffUtil that categories with the same id are the same cell, and that they need a rebind
 * only when they are not equal by ==.
 */
package com.sydato.android.home.findguides.view.viewholder

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.home.findguides.model.HomeFeedCategory

object HomeFeedCategoryCardCallback : DiffUtil.ItemCallback<HomeFeedCategory>() {

    override fun areItemsTheSame(oldItem: HomeFeedCategory, newItem: HomeFeedCategory): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: HomeFeedCategory, newItem: HomeFeedCategory): Boolean {
        return oldItem == newItem
    }
}
