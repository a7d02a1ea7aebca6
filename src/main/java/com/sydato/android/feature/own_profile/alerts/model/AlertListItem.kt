/*
 * Defines the two kinds of row an alerts list holds, a full alert or an empty placeholder, each
 * tagged with an integer view type for the adapter.
 */
package com.sydato.android.feature.own_profile.alerts.model

import java.util.Date

sealed class AlertListItem(val viewTypeId: Int) {
    data class Alert(
        val id: String,
        val isRead: Boolean,
        var avatarUrl: String,
        var firstName: String,
        val badgeIconResId: Int,
        val name: String,
        val eventText: String,
        val timestamp: Date,
        val guideId: Long,
        val contentType: String,
        val objectId: Long,
        val onClick: ((Alert) -> Unit)?,
    ) : AlertListItem(VIEW_TYPE_ALERT)

    data object Empty : AlertListItem(VIEW_TYPE_EMPTY)

    companion object {
        /**
         * These values must stay distinct, because the adapter picks the layout by switching on
         * them.
         */
        const val VIEW_TYPE_ALERT = 0
        const val VIEW_TYPE_EMPTY = 1
    }
}
