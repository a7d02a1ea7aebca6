/*
 * Tells DiffUtil that two CategoryItems are the same row when their ids match, and need no rebind
 * when they are equal.
 */
package com.sydato.android.home.myguides.view

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.home.category.model.CategoryItem

object CategoryListCallback : DiffUtil.ItemCallback<CategoryItem>() {
    override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean =
        oldItem == newItem
}
