/*
 * Installs its own adapter at construction and relays the activity's calls to the child view of
 * the current page, when that child implements HomePage. A page index is passed through
 * pageIndexToViewIndex before getChildAt, because children are looked up by view index, not by
 * page index.
 */
package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydato.android.identity.view.StackViewPager
import com.sydato.android.view.HomeBottomNavigationView

/**
 * The home screen's pages (my guides, find guides, passphrase) stacked on one another; the pages
 * come from [HomePagerAdapter], and the activity's events go to the page on screen.
 */
class HomeStackViewPager(context: Context, attrs: AttributeSet?) : StackViewPager(context, attrs) {

    init {
        setAdapter(HomePagerAdapter())
    }

    private fun pageAt(pageIndex: Int): View? = getChildAt(pageIndexToViewIndex(pageIndex))

    private fun currentHomePage(): HomePage? = pageAt(currentPage) as? HomePage

    override fun onPageHidden(child: View) {
        (child as? HomePage)?.onPageHidden()
    }

    override fun onPageVisible(child: View) {
        (child as? HomePage)?.onPageVisible()
    }

    /**
     * When the current page is missing or is not a HomePage, the back press is reported as not
     * consumed.
     */
    fun onBackPressed(): Boolean = currentHomePage()?.onBackPressed() ?: false

    fun onKeyboardDeployed() {
        currentHomePage()?.onKeyboardDeployed()
    }

    fun onKeyboardDismissed() {
        currentHomePage()?.onKeyboardDismissed()
    }

    fun onResume() {
        // Resuming replays onPageVisible for the page currently on screen.
        currentHomePage()?.onPageVisible()
    }

    /**
     * Only a page that implements the tab selection listener scrolls; for any other index nothing
     * happens.
     */
    fun scrollToTop(pageIndex: Int) {
        (pageAt(pageIndex) as? HomeBottomNavigationView.TabSelectionListener)?.smoothScrollToTop()
    }
}
