/*
 * Holds one category row's views and fills them from a CategoryItem.
 */
package com.sydato.android.home.myguides.view

import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ViewCategoryItemBinding
import com.sydato.android.home.category.model.CategoryItem
import com.sydato.ui.applyChameleonTheme

class CategoryListViewHolder(
    val binding: ViewCategoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs once when the holder is created, not on each bind.
     */
    init {
        binding.root.applyChameleonTheme()
    }

    fun bind(item: CategoryItem) {
        binding.apply {
            categoryIcon.setUrl(item.iconUrl)
            categoryName.setText(item.name)
            // Each bind replaces the listener, so a recycled row calls the current item's onClick,
            // not an earlier item's.
            root.setOnClickListener { item.onClick() }
        }
    }
}
