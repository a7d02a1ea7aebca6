/*
 * Filters one space's guides by name and shows each match as a GuideSearchItemView row.
 * getResultSet walks the space's home iterator and keeps matching guides in iteration order. The
 * single row delegate binds each guide and draws an inset keyline under every row except the last.
 */
package com.sydato.android.home.list

import com.sydato.android.R
import com.sydato.android.home.search.GuideSearchItemView
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.home.HomeGuide

import java.util.Locale

class MyGuidesSearchAdapter : DelegateAdapter<HomeGuide>(
    MyGuidesRowDelegate()
) {

    fun getResultSet(query: String, currentSpaceUid: String): List<HomeGuide> =
        mutableListOf<HomeGuide>().apply {
            GuideSet.forSpace(currentSpaceUid).homeIterator.forEach {
                // Both sides are lowercased with the default locale, so "Map" matches "City map".
                // An empty query matches every guide because contains("") is true.
                if (it.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                    add(it)
                }
            }
        }

    private class MyGuidesRowDelegate : Delegate<HomeGuide, GuideSearchItemView>(
        HomeGuide::class.java,
        GuideSearchItemView::class.java,
        R.layout.view_my_guides_search_item
    ) {
        override fun onBindViewHolder(
            holder: BindableViewHolder<HomeGuide, GuideSearchItemView>?,
            data: HomeGuide?,
            position: Int,
            count: Int,
        ) {
            super.onBindViewHolder(holder, data, position, count)
            // With count 3, positions 0 and 1 get an inset keyline and position 2 gets a
            // full-width one. The holder is asserted non-null here.
            holder!!.getItemView().setKeylineMargin(position < count - 1)
        }
    }
}
