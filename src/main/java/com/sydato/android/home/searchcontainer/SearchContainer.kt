/*
 * A ViewPager that hosts search pages and passes every contract call on to a
 * SearchViewPagerPresenter. setMode sets the presenter's expected page count and installs an
 * adapter whose instantiateItem calls addView, so each inflated page goes through the check below
 * and is registered with the presenter.
 */
package com.sydato.android.home.searchcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class SearchContainer : ViewPager, SearchViewPagerContract {

    val presenter: SearchViewPagerPresenter

    constructor(context: Context, attrs: AttributeSet?, presenter: SearchViewPagerPresenter) : super(context, attrs) {
        this.presenter = presenter
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, SearchViewPagerPresenter())

    override fun addView(child: View?) {
        // Only this one-argument overload is checked, and an inflated page root that is not a
        // SearchPage throws here.
        if (child !is SearchPage) { throw RuntimeException("Children of SearchContainer must implement SearchPage!") }
        super.addView(child)
        presenter.addPage(child)
    }

    fun setMode(mode: MODE) {
        presenter.setMode(mode)
        adapter = SearchViewPagerAdapter(context, mode)
    }

    override fun clear() {
        presenter.clear()
    }

    override fun getSearchPageCount(): Int {
        return presenter.getSearchPageCount()
    }

    override fun search(query: String) {
        presenter.search(query)
    }

    override fun setListener(listener: SearchContainerListener) {
        presenter.setListener(listener)
    }

    enum class MODE {
        FIND_GUIDES,
        SPACE_SEARCH,
        CURRENT_SPACE_GUIDES_ONLY
    }
}
