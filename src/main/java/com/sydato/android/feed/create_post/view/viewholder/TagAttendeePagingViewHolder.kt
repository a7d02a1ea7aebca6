/*
 * Holds the paging spinner row; bind leaves the view untouched, so the row shows only what the
 * inflated spinner layout defines.
 */
package com.sydato.android.feed.create_post.view.viewholder

import com.sydato.android.feed.create_post.model.TagAttendeeItem
import com.sydato.ui.databinding.ViewPagingSpinnerBinding

class TagAttendeePagingViewHolder(private val binding: ViewPagingSpinnerBinding) :
    BaseTagAttendeeViewHolder(binding.root) {

    fun bind(item: TagAttendeeItem.PagingSpinner) { }
}
