/*
 * Tells a RecyclerView list adapter how to diff guide items: a matching wrapped guide id means the
 * same item, and full equality decides whether it must be rebound.
 */
package com.sydato.android.home.myguides.view.viewholders

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.home.myguides.model.MyGuidesListItem

object MyGuidesGuideCallback : DiffUtil.ItemCallback<MyGuidesListItem.MyGuidesGuide>() {
    override fun areItemsTheSame(
        oldItem: MyGuidesListItem.MyGuidesGuide,
        newItem: MyGuidesListItem.MyGuidesGuide
    ): Boolean {
        // Identity follows the guide id, so an item whose other fields change is updated in place
        // rather than removed and reinserted.
        return oldItem.guide.id == newItem.guide.id
    }

    override fun areContentsTheSame(
        oldItem: MyGuidesListItem.MyGuidesGuide,
        newItem: MyGuidesListItem.MyGuidesGuide
    ): Boolean {
        return oldItem == newItem
    }
}
