/*
 * Turns search field callbacks into calls on its View: a non-empty query starts a search, and an
 * empty one clears the results. Loading goes on when a search starts and off when loading
 * completes or the query is cleared. When loading completes, the empty state and the toolbar
 * scroll flags are also updated.
 */
package com.sydato.android.home.search

import com.sydato.android.home.searchcontainer.SearchContainerListener
import com.sydato.ui.component.search.SearchViewPresenter

class SearchContainerPresenter(val view: View) : SearchViewPresenter.SearchListener, SearchContainerListener {
    interface View {
        fun setLoading(loading: Boolean)
        fun setEmptyState(empty: Boolean)

        fun setScrollFlags(hasEmptyResultSet: Boolean)

        fun search(query: String)
        fun clear()

        fun onError()
        fun finishActivity()
    }

    /**
     * The flag starts true because no query has been entered yet.
     */
    private var isEmptyState = true
    private var searching = false
    private var currentQuery: String = ""

    override fun onQueryChanged(newQuery: String) {
        // An empty query counts as a clear, not a search.
        if (newQuery.isNotEmpty()) {
            search(newQuery)
        } else {
            onClear()
        }
    }

    override fun onQuerySubmitted(newQuery: String) {
        if (newQuery.isNotEmpty()) {
            search(newQuery)
        } else {
            onClear()
        }
    }

    override fun onBack() {
        view.finishActivity()
    }

    /**
     * Clearing also turns loading off directly, because the searching flag is not reset here.
     */
    override fun onClear() {
        currentQuery = ""
        updateEmptyState()
        view.clear()
        view.setLoading(false)
    }

    override fun onLoadingComplete(hasResults: Boolean) {
        searching = false
        updateLoading()
        updateEmptyState()
        // An empty result set is passed on as true, so the View can pin its toolbar.
        view.setScrollFlags(!hasResults)
    }

    override fun onLoadingError() {
        view.onError()
    }

    private fun search(query: String) {
        searching = true
        currentQuery = query
        updateLoading()
        view.search(query)
    }

    private fun updateEmptyState() {
        isEmptyState =
            currentQuery.length == 0 || !(isEmptyState || currentQuery.isBlank() || !searching)
        view.setEmptyState(isEmptyState)
    }

    private fun updateLoading() {
        view.setLoading(searching)
    }
}
