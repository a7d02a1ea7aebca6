/*
 * Tells DiffUtil how to match TagAttendeeItem rows between updates. Attendee rows are matched by
 * accountId and compared by equality of the attendee. Any other pair is both matched and treated
 * as unchanged when the view types agree.
 */
package com.sydato.android.feed.create_post.view

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.feed.create_post.model.TagAttendeeItem

object TagAttendeeItemCallback : DiffUtil.ItemCallback<TagAttendeeItem>() {

    override fun areItemsTheSame(oldItem: TagAttendeeItem, newItem: TagAttendeeItem): Boolean {
        return if (oldItem is TagAttendeeItem.Attendee && newItem is TagAttendeeItem.Attendee) {
            oldItem.attendee.accountId == newItem.attendee.accountId
        } else {
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }

    override fun areContentsTheSame(oldItem: TagAttendeeItem, newItem: TagAttendeeItem): Boolean {
        return if (
            oldItem is TagAttendeeItem.Attendee
            && newItem is TagAttendeeItem.Attendee
            && oldItem.viewTypeId == newItem.viewTypeId
        ) {
            // onClicked is not compared, so a new callback alone does not rebind a row.
            oldItem.attendee == newItem.attendee
        } else {
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }
}
