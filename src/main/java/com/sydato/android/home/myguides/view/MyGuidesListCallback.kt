/*
 * Tells DiffUtil how to match and compare My Guides rows. Guides are matched by their guide id and
 * compared by equality; every other item is matched and compared by its view type alone.
 */
package com.sydato.android.home.myguides.view

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.home.myguides.model.MyGuidesListItem

object MyGuidesListCallback : DiffUtil.ItemCallback<MyGuidesListItem>() {
    /**
     * Two non-guide items with the same viewTypeId count as the same row, for example old and new
     * headers of type 0.
     */
    override fun areItemsTheSame(oldItem: MyGuidesListItem, newItem: MyGuidesListItem): Boolean =
        if (oldItem is MyGuidesListItem.MyGuidesGuide && newItem is MyGuidesListItem.MyGuidesGuide) {
            oldItem.guide.id == newItem.guide.id
        } else
            oldItem.viewTypeId == newItem.viewTypeId


    override fun areContentsTheSame(oldItem: MyGuidesListItem, newItem: MyGuidesListItem): Boolean =
        when {
            oldItem is MyGuidesListItem.MyGuidesGuide && newItem is MyGuidesListItem.MyGuidesGuide -> {
                oldItem == newItem
            }
            oldItem is MyGuidesListItem.InvitationSection && newItem is MyGuidesListItem.InvitationSection -> {
                // Regardless of what has been passed to the RV, these will re-animate every time
                false
            }
            else -> {
                // A matching view type counts as unchanged, so header and empty-results rows are
                // not rebound after a diff.
                oldItem.viewTypeId == newItem.viewTypeId
            }
        }
}
