/*
 * Binds one AdhocLocation to a list row by showing its name and sending row taps to that
 * location's own click callback.
 */
package com.sydato.android.schedule.adhoc.select_location.view

import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ViewAdhocLocationListItemBinding
import com.sydato.android.schedule.adhoc.select_location.vm.AdhocLocation

class AdhocLocationViewHolder(
    private val binding: ViewAdhocLocationListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(location: AdhocLocation) {
        binding.name.text = location.name
        // Setting the listener on each bind means a recycled row reports the location it currently
        // shows.
        binding.root.setOnClickListener {
            location.onItemClicked(location)
        }
    }
}
