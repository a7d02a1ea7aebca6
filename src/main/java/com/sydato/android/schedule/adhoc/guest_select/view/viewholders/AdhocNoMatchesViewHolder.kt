/*
 * Fills the empty-state row shown when a guest search finds no attendee.
 */
package com.sydato.android.schedule.adhoc.guest_select.view.viewholders

import com.sydato.android.R
import com.sydato.android.databinding.ViewAdhocGuestSelectEmptyStateNoMatchesBinding
import com.sydato.android.schedule.adhoc.guest_select.model.AdhocGuestSelectItem

/**
 * Holder for the state of a search that no attendee matches: says so with the query.
 */
class AdhocNoMatchesViewHolder(private val binding: ViewAdhocGuestSelectEmptyStateNoMatchesBinding) :
    BaseAdhocListItemViewHolder(binding.root) {

    /**
     * The query is formatted into NO_SEARCH_RESULTS_FOR on every bind, so a reused holder always
     * shows the latest query.
     */
    fun bind(item: AdhocGuestSelectItem.Empty_NoMatches) {
        binding.searchEmptyStateText.text = binding.root.context.getString(R.string.NO_SEARCH_RESULTS_FOR, item.query)
    }
}
