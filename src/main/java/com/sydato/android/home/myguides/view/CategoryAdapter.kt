/*
 * Shows CategoryItem rows in a RecyclerView. CategoryListCallback decides which rows changed
 * between submitted lists, onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder hands each item to its holder.
 */
package com.sydato.android.home.myguides.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.ViewCategoryItemBinding
import com.sydato.android.home.category.model.CategoryItem

class CategoryAdapter : ListAdapter<CategoryItem, CategoryListViewHolder>(CategoryListCallback) {

    override fun onBindViewHolder(holder: CategoryListViewHolder, position: Int) =
        holder.bind(getItem(position))


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryListViewHolder(
            ViewCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
