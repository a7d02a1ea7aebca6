/*
 * Shows SuggestedConnectionPair entries in a single pair layout and diffs list changes through
 * SuggestedConnectionListCallback. Each entry is handed to
 * SuggestedConnectionPairViewHolder.onBind.
 */
package com.sydato.android.feature.attendee.view.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.ViewSuggestedConnectionPairBinding
import com.sydato.android.feature.attendee.view.recyclerview.model.SuggestedConnectionPair
import com.sydato.android.feature.attendee.view.recyclerview.viewholders.SuggestedConnectionPairViewHolder

class SuggestedConnectionPairAdapter(private val context: Context) : ListAdapter<SuggestedConnectionPair, SuggestedConnectionPairViewHolder>(SuggestedConnectionListCallback){

    override fun onBindViewHolder(holder: SuggestedConnectionPairViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SuggestedConnectionPairViewHolder {
        // Inflates with the constructor's Context rather than the parent's, so the views take that
        // context's theme. viewType is ignored because this adapter has one layout.
        val binding = ViewSuggestedConnectionPairBinding.inflate(LayoutInflater.from(context), parent, false)
        return SuggestedConnectionPairViewHolder(binding)
    }

}
