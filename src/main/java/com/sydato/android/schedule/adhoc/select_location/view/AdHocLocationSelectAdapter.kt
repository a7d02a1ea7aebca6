/*
 * A ListAdapter with one view holder per place, filled by AdhocLocationViewHolder.bind; each
 * submitted list is diffed against the last with DIFF.
 */
package com.sydato.android.schedule.adhoc.select_location.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.ViewAdhocLocationListItemBinding
import com.sydato.android.schedule.adhoc.select_location.vm.AdhocLocation

/**
 * The guide's places, one row each.
 */
class AdHocLocationSelectAdapter : ListAdapter<AdhocLocation, AdhocLocationViewHolder>(DIFF) {

    /**
     * The row is inflated against the parent for its layout params but not attached; RecyclerView
     * attaches it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AdhocLocationViewHolder(
        ViewAdhocLocationListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: AdhocLocationViewHolder, position: Int) = holder.bind(getItem(position))

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AdhocLocation>() {
            // Rows are matched by name, so two places with the same name count as the same row.
            override fun areItemsTheSame(a: AdhocLocation, b: AdhocLocation) = a.name == b.name
            // Contents compare only the name and the coordinates; the click lambda is left out.
            override fun areContentsTheSame(a: AdhocLocation, b: AdhocLocation) =
                a.name == b.name && a.latitude == b.latitude && a.longitude == b.longitude
        }
    }
}
