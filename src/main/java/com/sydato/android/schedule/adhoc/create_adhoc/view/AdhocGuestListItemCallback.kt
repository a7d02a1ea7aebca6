/*
 * Tells DiffUtil how to compare guest rows: two rows are the same item when their attendee ids
 * match.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.view

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest

object AdhocGuestListItemCallback : DiffUtil.ItemCallback<AdhocGuest>() {

    /**
     * Called only after areItemsTheSame is true. firstName and onRemoveClicked are not compared,
     * so a change in only those fields causes no rebind.
     */
    override fun areContentsTheSame(oldItem: AdhocGuest, newItem: AdhocGuest): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.companyAndPosition == newItem.companyAndPosition &&
                oldItem.avatarUrl == newItem.avatarUrl
    }

    override fun areItemsTheSame(oldItem: AdhocGuest, newItem: AdhocGuest): Boolean {
        return oldItem.attendee.id == newItem.attendee.id
    }
}
