/*
 * Drives the My Guides list. Each MyGuidesListItem supplies a viewTypeId, and onCreateViewHolder
 * maps ids 0 to 4 to a holder and layout. onBindViewHolder passes data only to guide and
 * invitation-section holders. MyGuidesListCallback decides which rows change when a new list is
 * submitted.
 */
package com.sydato.android.home.myguides.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.MyGuidesHeaderBinding
import com.sydato.android.databinding.MyGuidesInvitationSectionBinding
import com.sydato.android.databinding.ViewMyGuidesEmptySearchResultsBinding
import com.sydato.android.databinding.ViewMyGuidesGuideBinding
import com.sydato.android.home.myguides.model.MyGuidesListItem
import com.sydato.android.home.myguides.view.viewholders.BaseMyGuideListItemViewHolder
import com.sydato.android.home.myguides.view.viewholders.MyGuidesDownloadedGuidesHeaderViewHolder
import com.sydato.android.home.myguides.view.viewholders.MyGuidesEmptySearchResultsViewHolder
import com.sydato.android.home.myguides.view.viewholders.MyGuidesGuideViewHolder
import com.sydato.android.home.myguides.view.viewholders.MyGuidesInvitationHeaderViewHolder
import com.sydato.android.home.myguides.view.viewholders.MyGuidesInvitationsSectionViewHolder

class MyGuidesListAdapter : ListAdapter<MyGuidesListItem, BaseMyGuideListItemViewHolder>(MyGuidesListCallback) {

    /**
     * The view type comes straight from the item, so onCreateViewHolder needs a case for every
     * viewTypeId the items use. A null item throws, naming its position.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position)?.viewTypeId
            ?: throw IllegalStateException("Item at position $position is null")

    override fun onBindViewHolder(holder: BaseMyGuideListItemViewHolder, position: Int) {
        val item = getItem(position)
        // The casts rely on items with view type 1 being MyGuidesGuide and type 4 being
        // InvitationSection; any other pairing throws ClassCastException. Header and empty-results
        // holders receive nothing from their item here.
        if (holder is MyGuidesGuideViewHolder) {
            holder.bind(item as MyGuidesListItem.MyGuidesGuide)
        } else if (holder is MyGuidesInvitationsSectionViewHolder) {
            holder.bind(item as MyGuidesListItem.InvitationSection)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMyGuideListItemViewHolder =
        when(viewType) {
            // Types 0 and 3 inflate the same header layout but use different holder classes.
            0 ->
                MyGuidesDownloadedGuidesHeaderViewHolder(
                    MyGuidesHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            // Every layout is inflated with attachToRoot false, since RecyclerView attaches holder
            // views itself.
            1 ->
                MyGuidesGuideViewHolder(
                    ViewMyGuidesGuideBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            2 ->
                MyGuidesEmptySearchResultsViewHolder(
                    ViewMyGuidesEmptySearchResultsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            3 ->
                MyGuidesInvitationHeaderViewHolder(
                    MyGuidesHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            4 -> MyGuidesInvitationsSectionViewHolder(
                MyGuidesInvitationSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else ->
                throw IllegalStateException("Unknown view type $viewType")
        }
}
