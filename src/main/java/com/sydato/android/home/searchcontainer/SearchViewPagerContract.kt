/*
 * Defines a shared contract so callers can drive the search container or its presenter alike and
 * learn the combined outcome through a SearchContainerListener.
 */
package com.sydato.android.home.searchcontainer

/**
 * What the search container and its presenter both offer: searching all pages and clearing them.
 */
interface SearchViewPagerContract {
    fun clear()
    fun getSearchPageCount(): Int
    fun search(query: String)
    fun setListener(listener: SearchContainerListener)
}
