/*
 * Supplies the identity pager's pages. A logged-in user gets two pages, with my-code at position 0
 * and scan at position 1, while other users get only the scan page. Each page is inflated from a
 * layout, given the guide, added to the container and returned as its own key.
 */
package com.sydato.android.identity.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.sydato.android.R
import com.sydato.android.identity.view.IdentityMyCodeView
import com.sydato.android.identity.view.IdentityScanView
import com.sydato.persistence.guideset.guide.Guide

class IdentityPagerAdapter(val guide: Guide, private val loggedIn: Boolean) : PagerAdapter() {
    override fun getCount(): Int = if (loggedIn) 2 else 1

    /**
     * Each page view is its own key, which matches the view returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, key: Any): Boolean = view == key

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val view: View
        // When the user is not logged in, every position falls through to the scan page.
        if (loggedIn && position == 0) {
            view = inflater.inflate(R.layout.identity_page_my_code_item, container, false)
            (view as IdentityMyCodeView).setGuide(guide)
        } else {
            view = inflater.inflate(R.layout.identity_page_scan_item, container, false)
            val scanView = view as IdentityScanView
            scanView.setGuide(guide)
            // For logged-in users, the scan page's bottom inset equals the toolbar height in
            // pixels.
            if (loggedIn) {
                val bottomInset = scanView.resources.getDimensionPixelSize(R.dimen.toolbar_height)
                scanView.setInsetBottom(bottomInset)
            }
            scanView.loggedIn = loggedIn
        }
        container.addView(view)
        return view
    }
}
