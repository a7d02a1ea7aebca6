package com.sydato.attendees.vm

import com.sydato.attendees.repo.PagedAccountIds

// called from refreshAttendees()
internal class RefreshAttendeesHandler(
    private val viewModel: AttendeesListFragmentViewModel,
    private val isPageAttempt: Boolean,
) {
    /**
     * Stores the fetched account ids in the view model, replacing the list on a
     * fresh load and appending to it when loading another page.
     */
    fun handle(ids: PagedAccountIds) {
        // A fresh load drops earlier ids; a page load keeps them so earlier pages stay in order.
        if (!isPageAttempt) {
            // fresh load: replace the ordered ids
            viewModel.orderedAccountIds = ids.accountIds
        } else {
            // next page: append to the existing ordered ids
            val orderedIds = mutableListOf<String>()
            // Old ids come first, e.g. [a, b] plus page [c] gives [a, b, c]; ids repeated across
            // pages are kept.
            orderedIds.addAll(viewModel.orderedAccountIds)
            orderedIds.addAll(ids.accountIds)
            viewModel.orderedAccountIds = orderedIds
        }
        // Stored on both paths; the next page request continues from this cursor.
        viewModel.attendeesPageCursor = ids.pageCursor
        // Set only after the ids are stored.
        viewModel.hasFetchedAtLeastOnce = true
    }
}
