/*
 * Shows the mixed search results list, picking a layout per item from its viewTypeId and diffing
 * updates with SearchGuidesListCallback. getItemViewType reports the id, onCreateViewHolder turns
 * it into a holder, and onBindViewHolder casts the item to the subtype that holder expects.
 */
package com.sydato.android.home.guide_search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewSearchGuideItemBinding
import com.sydato.android.databinding.ViewSearchGuidePassphraseBinding
import com.sydato.android.home.guide_search.model.SearchGuideListItem

class SearchGuidesListAdapter() : ListAdapter<SearchGuideListItem, BaseSearchGuideListItemViewHolder>(SearchGuidesListCallback) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: throw IllegalStateException("Item at position $position is null")
        return item.viewTypeId
    }

    override fun onBindViewHolder(holder: BaseSearchGuideListItemViewHolder, position: Int) {
        val item = getItem(position)

        // A holder of any other subclass matches no branch and is left unbound.
        when (holder) {
            is SearchGuideGuideItemViewHolder -> holder.bind(item as SearchGuideListItem.Guide)
            is SearchGuidePassphraseItemViewHolder -> holder.bind(item as SearchGuideListItem.Passphrase)
        }
    }

    /**
     * Type 0 must belong to Guide items and 1 to Passphrase items, or the casts in
     * onBindViewHolder throw ClassCastException; any other id fails here with
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSearchGuideListItemViewHolder {
        return when (viewType) {
            0 -> SearchGuideGuideItemViewHolder(
                ViewSearchGuideItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            1 -> SearchGuidePassphraseItemViewHolder(
                ViewSearchGuidePassphraseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

}
