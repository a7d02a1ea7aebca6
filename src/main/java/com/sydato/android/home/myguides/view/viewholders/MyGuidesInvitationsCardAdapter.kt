/*
 * Shows invitation guides as cards, which the section view holder lays out in a horizontal strip.
 * ListAdapter diffs each submitted list with MyGuidesGuideCallback, and each card is bound through
 * MyGuidesInvitationsCardViewHolder.
 */
package com.sydato.android.home.myguides.view.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.MyGuidesGuideCardItemViewBinding
import com.sydato.android.home.myguides.model.MyGuidesListItem

class MyGuidesInvitationsCardAdapter :
    ListAdapter<MyGuidesListItem.MyGuidesGuide, MyGuidesInvitationsCardViewHolder>(
        MyGuidesGuideCallback
    ) {

    override fun onBindViewHolder(holder: MyGuidesInvitationsCardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyGuidesInvitationsCardViewHolder {
        // attachToParent is false because the RecyclerView adds the holder's view to itself.
        val itemBinding = MyGuidesGuideCardItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyGuidesInvitationsCardViewHolder(itemBinding)
    }
}
