/*
 * Registers search pages, passes clear and search on to all of them, and merges their completions
 * into one callback for the listener. setMode sets how many completions a search waits for, and
 * the default is 1.
 */
package com.sydato.android.home.searchcontainer

class SearchViewPagerPresenter : SearchViewPagerContract, SearchPageListener {

    private val pages = ArrayList<SearchPage>()
    private var listener: SearchContainerListener? = null
    private var loadingCount = 0
    private var pageCount = 1

    fun addPage(page: SearchPage) {
        pages.add(page)
        page.setListener(this)
    }

    override fun clear() {
        for (page in pages) {
            page.clear()
        }
    }

    override fun getSearchPageCount(): Int {
        return pageCount
    }

    override fun onLoadingComplete(hasResults: Boolean) {
        if (--loadingCount == 0) {
            listener?.onLoadingComplete(hasResults)
        }
    }

    override fun onLoadingError() {
        listener?.onLoadingError()
    }

    override fun search(query: String) {
        for (page in pages) {
            page.cancel()
        }

        // The count is reset after cancelling and before searching. With two pages the first
        // completion is swallowed, and only the second page's hasResults reaches the listener.
        loadingCount = getSearchPageCount()

        for (page in pages) {
            page.search(query)
        }
    }

    override fun setListener(listener: SearchContainerListener) {
        this.listener = listener
    }

    fun setMode(mode: SearchContainer.MODE) {
        pageCount = when (mode) {
            SearchContainer.MODE.SPACE_SEARCH, SearchContainer.MODE.CURRENT_SPACE_GUIDES_ONLY -> 1
            else -> 2
        }
    }
}
