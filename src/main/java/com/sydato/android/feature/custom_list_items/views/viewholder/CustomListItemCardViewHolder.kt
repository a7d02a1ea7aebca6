package com.sydato.android.feature.custom_list_items.views.viewholder

import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import com.sydato.android.R
import com.sydato.android.databinding.CustomListItemsCardBinding
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.persistence.GuideBundle
import com.sydato.ui.util.DrawableUtil
import com.squareup.picasso.Picasso

/**
 * A grid cell of the custom list: the item's thumbnail over its name and label, with the to-do
 * button.
 */
class CustomListItemCardViewHolder(
    private val binding: CustomListItemsCardBinding,
) : BaseCustomListItemViewHolder(binding.root) {

    private val context = binding.root.context

    fun bind(customListItem: CustomListItemUiState.CustomListItem) {
        binding.exhibitorTitle.text = customListItem.poiName
        binding.exhibitorBooth.text = customListItem.poiLabel
        binding.exhibitorBooth.visibility = if (TextUtils.isEmpty(customListItem.poiLabel)) GONE else VISIBLE
        binding.root.contentDescription = customListItem.poiName
        binding.root.setOnClickListener { customListItem.onClick() }

        val placeholder = DrawableUtil.createVectorDrawable(context, R.drawable.empty_thumbnail_small, R.color.card_icon_secondary)
        val thumbnail = customListItem.poiThumbnail
        if (TextUtils.isEmpty(thumbnail)) {
            binding.thumbnail.setImageDrawable(placeholder)
        } else {
            Picasso.with(context.applicationContext)
                .load(GuideBundle.get(customListItem.productIdentifier, context).getFileUri(thumbnail!!))
                .placeholder(placeholder).error(placeholder)
                .into(binding.thumbnail)
        }

        binding.registrationButton.visibility = if (customListItem.isTodoFeatureEnabled) VISIBLE else GONE
        binding.registrationButton.setImageDrawable(
            DrawableUtil.createVectorDrawable(
                context,
                if (customListItem.isTodoAdded) R.drawable.ic_grid_checkmark_selected else R.drawable.ic_add_encircled_24,
            )
        )
        binding.registrationButton.setOnClickListener { customListItem.onTodoButtonClicked() }
    }
}
