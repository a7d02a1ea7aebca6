/*
 * Defines the callbacks through which one search page reports its outcome to the container.
 */
package com.sydato.android.home.searchcontainer

/**
 * Told by a search page when its search finished (with or without results) or failed.
 */
interface SearchPageListener {
    fun onLoadingComplete(hasResults: Boolean)
    fun onLoadingError()
}
