/*
 * Adapter that binds FilterItem values to PillItemView rows using the pill item layout, adding the
 * given items at construction.
 */
package com.sydato.ui.component

import com.sydato.bindableadapter.BindableAdapter
import com.sydato.ui.R
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.PillItemView

class PillMultiViewAdapter(tracks: List<FilterItem>) : BindableAdapter<FilterItem, PillItemView>(R.layout.pill_recycler_item) {

    init{
        addItems(tracks)
    }

    interface Listener {
        fun onTrackItemClicked(track: FilterItem)
    }
}
