/*
 * Shows search guide items in a RecyclerView, using SearchGuidesListCallback to work out list
 * changes. Each row inflates the same guide item layout and is filled by CategoryGuideViewHolder.
 */
package com.sydato.android.home.category.categorydetail.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewSearchGuideItemBinding
import com.sydato.android.home.guide_search.model.SearchGuideListItem
import com.sydato.android.home.guide_search.view.SearchGuidesListCallback

class CategoryGuidesAdapter : ListAdapter<SearchGuideListItem, CategoryGuideViewHolder>(SearchGuidesListCallback) {

    override fun getItemViewType(position: Int): Int {
        // The row's view type is the item's own viewTypeId. A null item throws
        // IllegalStateException, with the position in the message.
        return checkNotNull(getItem(position)) { "Item at position $position is null" }.viewTypeId
    }

    /**
     * Every bound item must be a SearchGuideListItem.Guide, because any other subtype fails the
     * cast.
     */
    override fun onBindViewHolder(holder: CategoryGuideViewHolder, position: Int) = holder.bind(getItem(position) as SearchGuideListItem.Guide)

    /**
     * viewType is ignored, so all view types get this layout. The parent supplies layout params,
     * but RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryGuideViewHolder =
        CategoryGuideViewHolder(
            ViewSearchGuideItemBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false,
            ),
        )
}
