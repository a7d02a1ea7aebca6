/*
 * Lists FilterItem options and keeps the checked ones in checkedTracks, seeded from the items that
 * appear in selectedTracks. Each bound row shows its checked state, and a click toggles it in both
 * the view and the set before notifying the listener.
 */
package com.sydato.ui.component.filter

import com.sydato.bindableadapter.BindableAdapter
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.ui.R

class FilterAdapter(
    tracks: List<FilterItem>,
    selectedTracks: List<FilterItem>,
    val listener: Listener
): BindableAdapter<FilterItem, FilterOptionView>(R.layout.view_filter_option_item) {

    var checkedTracks: MutableSet<FilterItem> = mutableSetOf()

    init {
        addItems(tracks)
        tracks.forEach {
            // Selected items not present in tracks are left out of checkedTracks.
            if(selectedTracks.contains(it)) {
                checkedTracks.add(it)
            }
        }
    }

    override fun onBindBindableViewHolder(bindableViewHolder: BindableViewHolder<FilterItem, FilterOptionView>, track: FilterItem) {
        super.onBindBindableViewHolder(bindableViewHolder, track)
        bindableViewHolder.itemView.setChecked(checkedTracks.contains(track))
        bindableViewHolder.itemView.setOnClickListener {
            if(checkedTracks.contains(track)) {
                (bindableViewHolder.itemView as FilterOptionView).setChecked(false)
                checkedTracks.remove(track)
            } else {
                (bindableViewHolder.itemView as FilterOptionView).setChecked(true)
                checkedTracks.add(track)
            }
            // The listener gets no item; it must read checkedTracks for the current selection.
            listener.onTrackItemClicked()
        }
    }

    interface Listener {
        fun onTrackItemClicked()
    }

}
