/*
 * Feeds suggested-connection pairs into RecyclerView rows. ListAdapter runs
 * SuggestedConnectionListCallback to compute row updates whenever a new list is submitted.
 */
package com.sydato.attendees.view.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.attendees.databinding.ViewSuggestedConnectionPairBinding
import com.sydato.attendees.view.recyclerview.model.SuggestedConnectionPair
import com.sydato.attendees.view.recyclerview.viewholders.SuggestedConnectionPairViewHolder

class SuggestedConnectionPairAdapter(private val context: Context) : ListAdapter<SuggestedConnectionPair, SuggestedConnectionPairViewHolder>(
    SuggestedConnectionListCallback
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedConnectionPairViewHolder {

        // Inflates with the adapter's own context rather than the parent's. attachToParent is
        // false because RecyclerView adds the row view itself.
        val binding = ViewSuggestedConnectionPairBinding.inflate(LayoutInflater.from(context), parent, false)
        return SuggestedConnectionPairViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SuggestedConnectionPairViewHolder, position: Int) {
        // getItem reads from the most recently submitted list; drawing the pair is left to the
        // view holder.
        holder.onBind(getItem(position))
    }
}
