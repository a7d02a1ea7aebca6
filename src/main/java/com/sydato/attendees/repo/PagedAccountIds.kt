/*
 * Pairs a list of integer account ids with a nullable page cursor string.
 */
package com.sydato.attendees.repo

data class PagedAccountIds(
    val pageCursor: String?,
    val accountIds: List<Int>
)
