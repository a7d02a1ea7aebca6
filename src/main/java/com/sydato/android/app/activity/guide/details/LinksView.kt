/*
 * Rebuilds its children from a list of link categories, inflating one category view for each, and
 * hides itself when the list is null or empty.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.ui.themeable.ChameleonGBLinearLayout

class LinksView(
    context: Context,
    attrs: AttributeSet?
) : ChameleonGBLinearLayout(context, attrs) {

    fun update(links: List<LinkCategory>?) {
        // Old views are cleared first, so repeated calls replace the rows instead of appending to
        // them.
        removeAllViews()

        if (!links.isNullOrEmpty()) {
            visibility = VISIBLE

            for (linkCategory in links) {
                val inflater = LayoutInflater.from(context)
                val linkCategoryView = LinkCategoryView.inflate(inflater, this)
                linkCategoryView.setCategory(linkCategory)
            }
        } else {
            visibility = GONE
        }
    }
}
