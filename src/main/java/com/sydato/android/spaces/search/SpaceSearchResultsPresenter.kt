/*
 * Drives paginated space search. A query is stored and the view is asked to refresh its paginator,
 * which pulls the first page through getFirstPage and later pages through getNextPage. Results are
 * delivered to onPageLoaded. Clearing or going back resets the query to empty and clears the view.
 * The listener is lateinit, so it must be set before the first page arrives.
 */
package com.sydato.android.spaces.search

import com.sydato.android.util.PaginatorHelper
import com.sydato.models.PaginatedResponse
import com.sydato.models.Subspace
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.ui.component.search.SearchViewPresenter
import retrofit2.Call

class SpaceSearchResultsPresenter : SearchViewPresenter.SearchListener, PaginatorHelper.PaginatorListener<Subspace> {
    interface Listener {
        fun onSpaceResultsLoaded()
    }

    interface View {
        fun clear()
        fun refreshPaginator()
        fun setItems(spaces: List<Subspace>)
        fun addItems(spaces: List<Subspace>)
    }

    val view: View
    lateinit var listener: Listener

    val api: SpacesApi
    /**
     * Read by getFirstPage, so search stores it before asking the view to refresh the paginator.
     */
    var currentQuery: String = ""

    constructor(view: View, api: SpacesApi) {
        this.view = view
        this.api = api
    }

    fun clear() {
        currentQuery = ""
        view.clear()
    }

    fun search(query: String) {
        currentQuery = query
        view.refreshPaginator()
    }

    override fun getFirstPage(): Call<PaginatedResponse<Subspace>> {
        return api.searchSpaces(currentQuery)
    }

    /**
     * Later pages are fetched by the nextUrl the paginator passes in, not by currentQuery.
     */
    override fun getNextPage(nextUrl: String): Call<PaginatedResponse<Subspace>> {
        return api.searchSpacesNextPage(nextUrl)
    }

    /**
     * The first page goes through setItems and later pages through addItems; the listener is told
     * only when the first page arrives.
     */
    override fun onPageLoaded(items: List<Subspace>, isFirstPage: Boolean) {
        if (isFirstPage) {
            view.setItems(items)
            listener.onSpaceResultsLoaded()
        } else {
            view.addItems(items)
        }
    }

    override fun onPageLoadFailed(throwable: Throwable?) {
        // Failures are only printed, and the view keeps whatever it was showing.
        throwable?.printStackTrace()
    }

    override fun onQueryChanged(newQuery: String) {
        search(newQuery)
    }

    override fun onQuerySubmitted(newQuery: String) {
        search(newQuery)
    }

    override fun onBack() {
        clear()
    }

    override fun onClear() {
        clear()
    }
}
