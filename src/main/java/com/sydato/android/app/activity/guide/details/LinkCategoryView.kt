/*
 * Wraps a link category layout: inflate adds the layout to a container, and setCategory fills its
 * title and link rows.
 */
package com.sydato.android.app.activity.guide.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.R

/**
 * One titled group of a details page's links, a LinkView row per link. inflate adds the view to
 * its container before wrapping it.
 */
class LinkCategoryView private constructor(private val view: View) {

    fun setCategory(linkCategory: LinkCategory) {
        val title = view.findViewById<TextView>(R.id.title)
        // A category without a title hides the title view, so only its links show.
        title.visibility = if (linkCategory.hasTitle()) View.VISIBLE else View.GONE
        title.text = linkCategory.title
        val links = view.findViewById<LinearLayout>(R.id.links)
        val inflater = LayoutInflater.from(view.context)
        for (link in linkCategory.links) {
            // Each link gets its own LinkView row appended to the links container, so each call
            // adds rows after any already there.
            LinkView.inflate(inflater, links).setLink(link)
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup): LinkCategoryView {
            // The layout is inflated against the container without attaching, which keeps the
            // container's layout params, then it is added at the end of the container.
            val view = inflater.inflate(R.layout.view_details_link_category, container, false)
            container.addView(view)
            return LinkCategoryView(view)
        }
    }
}
