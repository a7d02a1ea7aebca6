/*
 * Turns search-field callbacks into calls on its View. Changed and submitted queries both go
 * through runQuery: a non-empty query is shown without animation, and an empty one clears the
 * results using an empty query. Back resets the view and expands the app bar.
 */
package com.sydato.android.home.search

import com.sydato.ui.component.search.SearchViewPresenter

class MyGuidesSearchResultsViewPresenter(
  val view: View
) : SearchViewPresenter.SearchListener {
  
  fun search(query: String) {
    view.setSearchResults(query, false)
  }

  private fun runQuery(query: String) {
    if (query.isNotEmpty()) {
      search(query)
    } else {
      onClear()
    }
  }

  override fun onBack() {
    view.resetView()
    view.expandAppBar()
  }

  override fun onClear() {
    view.setSearchResults("", false)
  }

  override fun onQueryChanged(query: String) {
    runQuery(query)
  }

  override fun onQuerySubmitted(query: String) {
    runQuery(query)
  }
  
  interface View {
    fun expandAppBar()
    fun resetView()
    fun setActiveStateIndicator(isActive: Boolean)
    fun setSearchResults(query: String, shouldAnimate: Boolean)
  }
  
}
