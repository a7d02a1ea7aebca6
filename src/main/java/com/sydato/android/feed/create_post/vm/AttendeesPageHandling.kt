/*
 * Records a fetched page of attendee account IDs, replacing the list on a first fetch or appending
 * to a copy on a page fetch, then saving the cursor.
 */
package com.sydato.android.feed.create_post.vm

import com.sydato.attendees.repo.PagedAccountIds

internal suspend fun CreatePostViewModel.handleAttendeesPage(
    pagedAccountIds: PagedAccountIds?,
    isPageAttempt: Boolean
) {
    if (!isPageAttempt) orderedAccountIds = pagedAccountIds!!.accountIds
    else {
        val allAccountIds: MutableList<Long?> = ArrayList(orderedAccountIds)
        allAccountIds.addAll(pagedAccountIds!!.accountIds)
        orderedAccountIds = allAccountIds
    }
    attendeesPageCursor = pagedAccountIds.pageCursor
    hasFetchedAttendeesAtLeastOnce = true
}
