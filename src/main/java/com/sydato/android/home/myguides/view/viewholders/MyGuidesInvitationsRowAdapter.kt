/*
 * Shows invitation guides as vertical rows, reusing the ordinary guide row layout and
 * MyGuidesGuideViewHolder. It differs from the card adapter only in the binding and holder it
 * creates.
 */
package com.sydato.android.home.myguides.view.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewMyGuidesGuideBinding
import com.sydato.android.home.myguides.model.MyGuidesListItem

class MyGuidesInvitationsRowAdapter :
    ListAdapter<MyGuidesListItem.MyGuidesGuide, MyGuidesGuideViewHolder>(
        MyGuidesGuideCallback
    ) {

    override fun onBindViewHolder(holder: MyGuidesGuideViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyGuidesGuideViewHolder {
        // attachToParent is false because the RecyclerView adds the holder's view to itself.
        val itemBinding = ViewMyGuidesGuideBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyGuidesGuideViewHolder(itemBinding)
    }
}
