/*
 * Binds TagAttendeeItem rows to a RecyclerView and diffs list updates with
 * TagAttendeeItemCallback. Each item's viewTypeId chooses the layout in onCreateViewHolder, and
 * onBindViewHolder casts the item back to the subtype that matches its holder. The ids and holder
 * classes must therefore stay paired: 0 creates an attendee row and 2 a paging spinner row. Any
 * other view type or holder throws IllegalStateException.
 */
package com.sydato.android.feed.create_post.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.ViewTagAttendeeBinding
import com.sydato.android.feed.create_post.model.TagAttendeeItem
import com.sydato.android.feed.create_post.view.viewholder.BaseTagAttendeeViewHolder
import com.sydato.android.feed.create_post.view.viewholder.TagAttendeePagingViewHolder
import com.sydato.android.feed.create_post.view.viewholder.TagAttendeeViewHolder
import com.sydato.ui.databinding.ViewPagingSpinnerBinding

class TagAttendeeAdapter : ListAdapter<TagAttendeeItem, BaseTagAttendeeViewHolder>(TagAttendeeItemCallback) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.viewTypeId
            ?: throw IllegalStateException("Item at position $position is null")
    }

    override fun onBindViewHolder(holder: BaseTagAttendeeViewHolder, position: Int) {
        // These casts rely on the holder having been created from the view type of this same
        // position's item. For example, a PagingSpinner at position 5 reports type 2, gets a
        // TagAttendeePagingViewHolder, and so passes the second cast.
        when (holder) {
            is TagAttendeeViewHolder -> holder.bind(getItem(position) as TagAttendeeItem.Attendee)
            is TagAttendeePagingViewHolder -> holder.bind(getItem(position) as TagAttendeeItem.PagingSpinner)
            else -> throw IllegalStateException("Unknown view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTagAttendeeViewHolder {
        return when (viewType) {
            TagAttendeeItem.VIEW_TYPE_ID_ATTENDEE -> {
                TagAttendeeViewHolder(
                    ViewTagAttendeeBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            TagAttendeeItem.VIEW_TYPE_ID_PAGING_SPINNER -> {
                TagAttendeePagingViewHolder(
                    ViewPagingSpinnerBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }
}
