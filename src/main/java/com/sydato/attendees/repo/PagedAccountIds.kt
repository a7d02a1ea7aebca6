package com.sydato.attendees.repo

/**
 * A null pageCursor carries no cursor for a further page; accountIds may be empty.
 */
internal data class PagedAccountIds(
    val pageCursor: String?,
    val accountIds: List<Int>
)
