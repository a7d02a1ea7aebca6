/*
 * Tells RecyclerView's list differ how to match and compare suggested-connection pairs.
 * areItemsTheSame decides whether an old and a new pair are the same row. areContentsTheSame is
 * consulted only for rows that match, and decides whether that row must be rebound.
 */
package com.sydato.attendees.view.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.sydato.attendees.view.recyclerview.model.SuggestedConnectionPair

object SuggestedConnectionListCallback: DiffUtil.ItemCallback<SuggestedConnectionPair>() {
    override fun areContentsTheSame(oldItem: SuggestedConnectionPair, newItem: SuggestedConnectionPair): Boolean {
        // Compares attendee by equals plus connection type and connect-request state for each slot;
        // a null second connection on both sides counts as equal, so a pair that stays single-sided
        // still matches.
        return oldItem.connection1.suggestedConnection.attendee == newItem.connection1.suggestedConnection.attendee &&
                oldItem.connection1.suggestedConnection.connectionType == newItem.connection1.suggestedConnection.connectionType &&
                oldItem.connection2?.suggestedConnection?.attendee == newItem.connection2?.suggestedConnection?.attendee &&
                oldItem.connection2?.suggestedConnection?.connectionType == newItem.connection2?.suggestedConnection?.connectionType &&
                oldItem.connection1.connectRequestLoadingState == newItem.connection1.connectRequestLoadingState &&
                oldItem.connection2?.connectRequestLoadingState == newItem.connection2?.connectRequestLoadingState
    }

    /**
     * Identity is the pair of account ids in slot order. Two null second slots match. Swapping the
     * two attendees between slots, or filling an empty second slot, counts as a different item, so
     * the differ removes and inserts the row instead of updating it.
     */
    override fun areItemsTheSame(oldItem: SuggestedConnectionPair, newItem: SuggestedConnectionPair): Boolean {
        return oldItem.connection1.suggestedConnection.attendee.accountId == newItem.connection1.suggestedConnection.attendee.accountId &&
                oldItem.connection2?.suggestedConnection?.attendee?.accountId == newItem.connection2?.suggestedConnection?.attendee?.accountId
    }
}
