package com.sydato.android.feature.custom_list_items.views.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the custom list, an item or the gate's message. */
abstract class BaseCustomListItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
