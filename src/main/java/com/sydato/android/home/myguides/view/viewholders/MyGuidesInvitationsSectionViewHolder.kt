/*
 * Shows an invitations section in one of two forms: a vertical list of rows when there are few
 * invitations, or a horizontal strip of cards when there are more than a limit read from
 * resources. Both RecyclerViews and their adapters are set up once per holder. Each bind only
 * switches which one is visible and submits the invitations to that one.
 */
package com.sydato.android.home.myguides.view.viewholders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.sydato.android.R
import com.sydato.android.databinding.MyGuidesInvitationSectionBinding
import com.sydato.android.home.myguides.model.MyGuidesListItem

class MyGuidesInvitationsSectionViewHolder(
    private val binding: MyGuidesInvitationSectionBinding
) : BaseMyGuideListItemViewHolder(binding.root) {

    private val cardAdapter = MyGuidesInvitationsCardAdapter()
    private val rowAdapter = MyGuidesInvitationsRowAdapter()
    private val maxNumToShowRows =
        binding.root.resources.getInteger(R.integer.app_home_max_guide_rows)

    init {
        with(binding.cardRecyclerView) {
            adapter = cardAdapter
            layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
        with(binding.rowRecyclerView) {
            adapter = rowAdapter
            layoutManager = LinearLayoutManager(binding.root.context)
        }
    }

    fun bind(item: MyGuidesListItem.InvitationSection) {
        // The limit is exclusive: with a limit of 3, three invitations show as rows and four show
        // as cards.
        if (item.invitations.size > maxNumToShowRows) {
            binding.rowRecyclerView.visibility = View.GONE
            binding.cardRecyclerView.visibility = View.VISIBLE
            cardAdapter.submitList(item.invitations)
        } else {
            binding.rowRecyclerView.visibility = View.VISIBLE
            binding.cardRecyclerView.visibility = View.GONE
            rowAdapter.submitList(item.invitations)
        }
    }
}
