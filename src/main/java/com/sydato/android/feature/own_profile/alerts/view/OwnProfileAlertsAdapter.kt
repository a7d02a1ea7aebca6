/*
 * Shows alert rows in a RecyclerView and diffs each submitted list with AlertListItemCallback.
 * Each item's view type picks which holder is inflated, and binding then branches on the holder's
 * class. These two steps must stay in agreement: the alert type creates an alert holder, and that
 * holder is given the row's Alert.
 */
package com.sydato.android.feature.own_profile.alerts.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.ViewAlertItemBinding
import com.sydato.android.databinding.ViewEmptyAlertsBinding
import com.sydato.android.feature.own_profile.alerts.model.AlertListItem
import com.sydato.android.feature.own_profile.alerts.view.recyclerview.AlertListItemViewHolder
import com.sydato.android.feature.own_profile.alerts.view.recyclerview.BaseAlertListItemViewHolder
import com.sydato.android.feature.own_profile.alerts.view.recyclerview.EmptyAlertsViewHolder

class OwnProfileAlertsAdapter :
    ListAdapter<AlertListItem, BaseAlertListItemViewHolder>(AlertListItemCallback) {
    override fun getItemViewType(position: Int): Int {
        // Returns the row's own viewTypeId, so onCreateViewHolder receives either VIEW_TYPE_ALERT
        // or VIEW_TYPE_EMPTY.
        return getItem(position)?.viewTypeId ?: throw IllegalStateException("Item at position $position is null")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAlertListItemViewHolder {
        return when (viewType) {
            AlertListItem.VIEW_TYPE_ALERT -> {
                // The view is inflated with the parent but not attached to it, because
                // RecyclerView attaches it itself.
                AlertListItemViewHolder(
                    ViewAlertItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            AlertListItem.VIEW_TYPE_EMPTY -> {
                EmptyAlertsViewHolder(
                    ViewEmptyAlertsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Reached only if AlertListItem gains a view type that has no branch here.
                throw IllegalStateException("Unknown view type $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseAlertListItemViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is AlertListItemViewHolder -> {
                // The cast holds because only Alert rows carry VIEW_TYPE_ALERT, and that is the
                // only type that creates this holder.
                holder.bind(item as AlertListItem.Alert)
            }

            is EmptyAlertsViewHolder -> {
                // Empty view doesn't need binding
            }

            else -> {
                // Reached only if onCreateViewHolder starts returning a holder class that is not
                // handled here.
                throw IllegalStateException("Unknown view holder $holder")
            }
        }
    }
}
