/*
 * ViewPager that forwards visibility changes and activity results to the current child when it
 * implements IdentityPage; other children are ignored. The resumed flag makes repeated onResume
 * calls without an onPause in between notify only once. onPause always clears the flag and reports
 * the current page as hidden.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import com.sydato.android.identity.view.StackViewPager

class IdentityStackViewPager
constructor(context: Context, attrs: AttributeSet) : StackViewPager(context, attrs) {
    private var resumed: Boolean = false

    override fun onPageHidden(page: View) {
        if (page is IdentityPage) {
            page.onPageHidden()
        }
    }

    override fun onPageVisible(page: View) {
        if (page is IdentityPage) {
            page.onPageVisible()
        }
    }

    fun onPause() {
        resumed = false
        // currentPage is a page index and must be converted before it is used as a child view
        // index.
        val page = getChildAt(pageIndexToViewIndex(currentPage))
        onPageHidden(page)
    }

    fun onResume() {
        if (resumed) return
        resumed = true

        val page = getChildAt(pageIndexToViewIndex(currentPage))
        onPageVisible(page)
    }

    // Only the currently shown page receives the result, not every page.
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val page = getChildAt(pageIndexToViewIndex(currentPage))
        if (page is IdentityPage) {
            page.onActivityResult(requestCode, resultCode, data)
        }
    }

    interface IdentityPage {
        fun onPageHidden()
        fun onPageVisible()
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
