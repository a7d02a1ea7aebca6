package com.sydato.android.schedule.adhoc.guest_select.vm

import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.repo.PagedAccountIds

private class PagedAttendeesHandler(
    private val viewModel: AdhocGuestSelectViewModel,
    private val isPageAttempt: Boolean
) : suspend (PagedAccountIds) -> Unit {
    override suspend fun invoke(accountIds: PagedAccountIds) {
        // remove the current user and blocklisted attendees
        val filteredAccountIds = accountIds.accountIds.filter {
            // The current user and blocklisted ids are dropped, so a page can yield fewer ids than
            // the server returned.
            if (viewModel.currentUserManager.currentUserId == it
                || viewModel.blocklistRepository.blocklistInfo.value.isBlocklisted(it)
            )
                return@filter false
            true
        }

        // set the filtered account ids
        // as the full ordered list if this is first page
        // as an appended list if another page
        if (!isPageAttempt) {
            viewModel.orderedAccountIds = filteredAccountIds
        } else {
            // A new list is built rather than mutating the old one, so earlier references to
            // orderedAccountIds keep their contents.
            viewModel.orderedAccountIds = ArrayList<Int>(viewModel.orderedAccountIds).apply {
                addAll(filteredAccountIds)
            }
        }

        // capture the page cursor for next call
        viewModel.attendeesPageCursor = accountIds.pageCursor

        // Set after the cursor is stored, so a page fetched later sees the cursor from this page.
        viewModel.hasFetchedAtLeastOnce = true
    }
}
