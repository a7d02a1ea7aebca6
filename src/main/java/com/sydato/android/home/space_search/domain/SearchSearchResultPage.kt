/*
 * One page of space search results plus the cursor for the next page.
 */
package com.sydato.android.home.space_search.domain

import com.sydato.android.home.space_search.model.SearchSpaceResult

data class SearchSearchResultPage(
    val results: List<SearchSpaceResult>,
    val next: String?
)
