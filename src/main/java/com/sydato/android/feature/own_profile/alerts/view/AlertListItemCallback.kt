/*
 * Tells DiffUtil how to compare alert rows. Two alerts are the same row when their ids match. All
 * other pairs are compared by view type alone.
 */
package com.sydato.android.feature.own_profile.alerts.view

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.feature.own_profile.alerts.model.AlertListItem

object AlertListItemCallback : DiffUtil.ItemCallback<AlertListItem>() {
    override fun areItemsTheSame(oldItem: AlertListItem, newItem: AlertListItem): Boolean {
        return if (oldItem is AlertListItem.Alert && newItem is AlertListItem.Alert) {
            oldItem.id == newItem.id
        } else {
            // An Empty and an Empty give true. An Alert and an Empty give false, because their
            // view types differ.
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }

    override fun areContentsTheSame(oldItem: AlertListItem, newItem: AlertListItem): Boolean {
        return if (oldItem is AlertListItem.Alert && newItem is AlertListItem.Alert) {
            // Only the displayed fields are compared. A change in only isRead, guideId,
            // contentType, objectId or onClick counts as unchanged, so the row is not rebound.
            oldItem.avatarUrl == newItem.avatarUrl &&
                    oldItem.firstName == newItem.firstName &&
                    oldItem.badgeIconResId == newItem.badgeIconResId &&
                    oldItem.name == newItem.name &&
                    oldItem.eventText == newItem.eventText &&
                    oldItem.timestamp == newItem.timestamp
        } else {
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }
}
