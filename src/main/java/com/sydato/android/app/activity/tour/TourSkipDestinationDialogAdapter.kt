/*
 * Shows a fixed list of tour stops through the bindable adapter, with each stop bound to a
 * skip-destination row view.
 */
package com.sydato.android.app.activity.tour

import com.sydato.android.R
import com.sydato.bindableadapter.BindableAdapter
import com.sydato.persistence.guide.GuideTourStop

class TourSkipDestinationDialogAdapter(
    guideTourStops: List<GuideTourStop>
) : BindableAdapter<GuideTourStop, TourSkipDestinationDialogRowView>(R.layout.view_skip_destination_row_item) {

    init {
        // The items are set once, at construction.
        setItems(guideTourStops)
    }

}
