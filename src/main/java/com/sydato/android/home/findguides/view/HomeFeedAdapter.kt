/*
 * Feeds the home screen list from a ListAdapter of HomeFeedUIItem values. Each item's viewTypeId
 * picks a view type, onCreateViewHolder inflates the matching binding into a holder, and
 * onBindViewHolder passes the item to that holder after casting it to the subtype the holder
 * expects. List diffing is handed to HomeFeedUIItemCallback, and the category string given at
 * construction goes only to guides-card holders.
 */
package com.sydato.android.home.findguides.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.sydato.android.databinding.HomeFeedCategoriesBinding
import com.sydato.android.databinding.HomeFeedFeaturedGuideBinding
import com.sydato.android.databinding.HomeFeedFooterBinding
import com.sydato.android.databinding.HomeFeedGuidesBinding
import com.sydato.android.databinding.HomeFeedLoginBinding
import com.sydato.android.databinding.HomeFeedNoConnectionBinding
import com.sydato.android.databinding.HomeFeedRequestLocationAccessBinding
import com.sydato.android.databinding.HomeFeedSearchBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem
import com.sydato.android.home.findguides.view.viewholder.BaseHomeFeedItemViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedCategoriesViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedFeaturedGuideViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedFooterViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedGuidesCardViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedLoginViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedNoConnectionViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedRequestLocationAccessViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedSearchViewHolder

class HomeFeedAdapter(
    private val category: String
) : ListAdapter<HomeFeedUIItem, BaseHomeFeedItemViewHolder>(HomeFeedUIItemCallback) {

    override fun getItemViewType(position: Int): Int {
        // The item's own viewTypeId is used as the view type, so it must be one of the ids handled
        // in onCreateViewHolder or creation throws. A null item throws with its position.
        return getItem(position)?.viewTypeId ?: throw IllegalStateException("Item at position $position is null")
    }

    override fun onBindViewHolder(holder: BaseHomeFeedItemViewHolder, position: Int) {
        val item = getItem(position)

        // Dispatch goes by holder class, not by item class. If an item's viewTypeId leads to a
        // holder that expects another subtype, the cast throws ClassCastException.
        when (holder) {
            is HomeFeedGuidesCardViewHolder -> holder.bind(item as HomeFeedUIItem.GuidesItem)
            is HomeFeedNoConnectionViewHolder -> holder.bind(item as HomeFeedUIItem.NoConnectionItem)
            is HomeFeedFooterViewHolder -> holder.bind(item as HomeFeedUIItem.FooterItem)
            is HomeFeedFeaturedGuideViewHolder -> holder.bind(item as HomeFeedUIItem.FeaturedGuideItem)
            is HomeFeedCategoriesViewHolder -> holder.bind(item as HomeFeedUIItem.CategoriesItem)
            is HomeFeedRequestLocationAccessViewHolder -> holder.bind(item as HomeFeedUIItem.RequestLocationAccessItem)
            is HomeFeedSearchViewHolder -> holder.bind(item as HomeFeedUIItem.SearchItem)
            is HomeFeedLoginViewHolder -> holder.bind(item as HomeFeedUIItem.LoginItem)
            else -> throw IllegalStateException("Unknown view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHomeFeedItemViewHolder {
        return when (viewType) {
            // Six view type ids all produce the guides-card holder, so each item with one of them
            // must be a GuidesItem to pass the cast in onBindViewHolder.
            0, 3, 4, 8, 10, 12 -> {
                // This is the only holder that receives the adapter's category.
                HomeFeedGuidesCardViewHolder(
                    HomeFeedGuidesBinding.inflate(LayoutInflater.from(parent.context), parent, false), category)
            }
            1 -> {
                HomeFeedNoConnectionViewHolder(
                    HomeFeedNoConnectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            2 -> {
                HomeFeedFooterViewHolder(
                    HomeFeedFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            5 -> {
                HomeFeedLoginViewHolder(
                    HomeFeedLoginBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            6 -> {
                HomeFeedFeaturedGuideViewHolder(
                    HomeFeedFeaturedGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            7 -> {
                HomeFeedCategoriesViewHolder(
                    HomeFeedCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            9 -> {
                HomeFeedRequestLocationAccessViewHolder(
                    HomeFeedRequestLocationAccessBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            11 -> {
                HomeFeedSearchViewHolder(
                    HomeFeedSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }
}
