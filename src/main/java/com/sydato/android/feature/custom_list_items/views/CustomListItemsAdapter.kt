package com.sydato.android.feature.custom_list_items.views

import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.android.feature.custom_list_items.views.viewholder.BaseCustomListItemViewHolder

/**
 * The list's rows, as rows or grid cards; items that stay the same row are told apart by
 * CustomListItemCallback.
 */
abstract class CustomListItemsAdapter : ListAdapter<CustomListItemUiState?, BaseCustomListItemViewHolder>(CustomListItemCallback)
