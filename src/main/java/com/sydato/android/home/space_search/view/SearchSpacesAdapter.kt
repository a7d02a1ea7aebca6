/*
 * Shows a list of SearchSpaceResult items in a RecyclerView by inflating one row binding per
 * holder and passing row setup to SearchSpaceResultViewHolder.bind, with list updates diffed
 * through SearchSpacesListCallback.
 */
package com.sydato.android.home.space_search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.ViewSpaceSearchItemBinding
import com.sydato.android.home.space_search.model.SearchSpaceResult

class SearchSpacesAdapter : ListAdapter<SearchSpaceResult, SearchSpaceResultViewHolder>(SearchSpacesListCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchSpaceResultViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = ViewSpaceSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchSpaceResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchSpaceResultViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
