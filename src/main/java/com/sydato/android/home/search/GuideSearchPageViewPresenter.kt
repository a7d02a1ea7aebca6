/*
 * Holds the current search query and turns it into paged guide-search requests, then routes loaded
 * pages and failures to its view and an optional listener. The first request is built from the
 * query, the current space's uid and the global flag. Later pages follow a URL supplied by the
 * paginator. The view must be assigned before any method that uses it runs.
 */
package com.sydato.android.home.search

import com.sydato.android.home.feed.HomeFeedApi
import com.sydato.android.home.searchcontainer.SearchPage
import com.sydato.android.home.searchcontainer.SearchPageListener
import com.sydato.android.util.PaginatorHelper
import com.sydato.models.PaginatedResponse
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager

import retrofit2.Call

class GuideSearchPageViewPresenter(
        private val api: HomeFeedApi,
        val isGlobal: Boolean
): PaginatorHelper.PaginatorListener<HomeGuide>, SearchPage{

    lateinit var view: View
    var searchPageListener: SearchPageListener? = null
    var currentQuery: String = ""


    override fun cancel() {
        view.cancelPaginator()
    }

    override fun clear() {
        currentQuery = ""
        view.clear()
    }

    override fun getFirstPage(): Call<PaginatedResponse<HomeGuide>> {
        return api.searchGuides(currentQuery, SpacesManager.get().currentSpace.uid, isGlobal)
    }

    override fun getNextPage(url: String): Call<PaginatedResponse<HomeGuide>> {
        return api.searchGuidesNextPage(url)
    }

    override fun onPageLoadFailed(cause: Throwable?) {
        cause?.printStackTrace()
        searchPageListener?.onLoadingError()
    }

    override fun onPageLoaded(items: List<HomeGuide>, isFirstPage: Boolean) {
        when {
            // Only the first page replaces the list and tells the listener whether anything
            // matched; later pages are appended without notifying it.
            isFirstPage -> {
                view.setItems(items)
                searchPageListener?.onLoadingComplete(!items.isEmpty())
            }
            else -> view.addItems(items)
        }
    }

    override fun search(query: String) {
        // Stored before the refresh because the paginator's first-page request reads it through
        // getFirstPage.
        currentQuery = query
        view.refreshPaginator()
    }

    override fun setListener(listener: SearchPageListener) {
        this.searchPageListener = listener
    }

    fun getApi(): HomeFeedApi {
        return api
    }

    //region Search view contract

    interface View {
        fun addItems(guides: List<HomeGuide>)
        fun cancelPaginator()
        fun clear()
        fun refreshPaginator()
        fun setItems(guides: List<HomeGuide>)
    }

    //endregion
}
