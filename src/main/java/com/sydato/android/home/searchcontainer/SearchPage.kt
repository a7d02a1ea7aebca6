/*
 * Defines how the container starts, cancels and clears a tab's search and learns its outcome.
 */
package com.sydato.android.home.searchcontainer

/**
 * One tab of the search container; the container runs every page's search with the same query.
 */
interface SearchPage {
    fun search(query: String)
    fun cancel()
    fun clear()
    fun setListener(listener: SearchPageListener)
}
