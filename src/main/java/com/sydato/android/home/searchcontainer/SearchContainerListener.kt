/*
 * Defines the callbacks through which the search container reports the combined outcome of its
 * pages' searches.
 */
package com.sydato.android.home.searchcontainer

/**
 * Told by the search container when all its pages finished a search, or one of them failed.
 */
interface SearchContainerListener {
    fun onLoadingComplete(hasResults: Boolean)
    fun onLoadingError()
}
