/*
 * Keeps the query for a subspace search and gives PaginatorHelper the calls that load it. search
 * stores the query and asks the view to refresh the paginator, which then calls getFirstPage and
 * later getNextPage. Loaded pages come back through onPageLoaded: the first page replaces the
 * view's items and tells the SearchPageListener whether anything was found, and later pages are
 * appended. view must be set before any SearchPage call or page callback.
 */
package com.sydato.android.home.search

import com.sydato.android.home.searchcontainer.SearchPage
import com.sydato.android.home.searchcontainer.SearchPageListener
import com.sydato.android.util.PaginatorHelper
import com.sydato.models.PaginatedResponse
import com.sydato.models.Subspace
import com.sydato.persistence.spaces.update.SpacesApi

import retrofit2.Call

class SpaceSearchPageViewPresenter(val api: SpacesApi) : PaginatorHelper.PaginatorListener<Subspace>, SearchPage {
    interface View {
        fun setItems(spaces: List<Subspace>)
        fun addItems(spaces: List<Subspace>)
        fun clear()
        fun cancelPaginator()
        fun refreshPaginator()
    }

    lateinit var view: View

    /**
     * Empty until the first search; clear resets it to empty.
     */
    var currentQuery = ""

    var searchPageListener: SearchPageListener? = null

    /////////////////////////////////////////////////////////////////////////
    // Implementation of the PaginatorListener
    /////////////////////////////////////////////////////////////////////////

    override fun getFirstPage(): Call<PaginatedResponse<Subspace>> {
        return api.searchSpaces(currentQuery)
    }

    /**
     * The url comes from the paginator and is passed on unchanged, null included.
     */
    override fun getNextPage(url: String?): Call<PaginatedResponse<Subspace>> {
        return api.searchSpacesNextPage(url)
    }

    override fun onPageLoaded(items: MutableList<Subspace>, firstPage: Boolean) {
        if (firstPage) {
            view.setItems(items)
            // Only the first page reports completion; for example, 0 items gives
            // onLoadingComplete(false), which the guide search screen turns into its empty state.
            searchPageListener?.onLoadingComplete(items.isNotEmpty())
        } else {
            view.addItems(items)
        }
    }

    override fun onPageLoadFailed(throwable: Throwable?) {
        // A failure on any page, first or later, is reported the same way.
        throwable?.printStackTrace()
        searchPageListener?.onLoadingError()
    }

    /////////////////////////////////////////////////////////////////////////
    // Implementation of the SearchPage view
    /////////////////////////////////////////////////////////////////////////

    override fun cancel() {
        view.cancelPaginator()
    }

    override fun search(query: String) {
        currentQuery = query
        view.refreshPaginator()
    }

    override fun setListener(listener: SearchPageListener) {
        searchPageListener = listener
    }

    override fun clear() {
        // A later refresh without a new search would request the first page for the empty query.
        currentQuery = ""
        view.clear()
    }
}
