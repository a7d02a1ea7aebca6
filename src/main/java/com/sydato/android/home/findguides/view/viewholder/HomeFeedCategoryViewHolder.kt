/*
 * Binds one category cell with its name, remote icon URL and optional tint, and forwards taps to
 * the item's own callback with id, name and metricName.
 */
package com.sydato.android.home.findguides.view.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.android.databinding.HomeFeedCategoryItemViewBinding
import com.sydato.android.home.findguides.model.HomeFeedCategory
import com.sydato.ui.applyChameleonTheme
import com.sydato.ui.util.AppThemeUtil

class HomeFeedCategoryViewHolder(
    private val binding: HomeFeedCategoryItemViewBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The filter is built once per holder from card_icon_secondary and reused on every bind.
     */
    private var colorFilter: PorterDuffColorFilter

    init {
        binding.root.applyChameleonTheme()
        colorFilter =  PorterDuffColorFilter(
            AppThemeUtil.getColor(binding.root.context, R.color.card_icon_secondary),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    fun bind(item: HomeFeedCategory, metricName: String?) {
        binding.categoryName.setText(item.name)
        // Non-tintable items get null, which clears a tint left over from a recycled bind.
        binding.categoryIcon.setColorFilter(
            if (item.isTintable) colorFilter else null
        )
        binding.categoryIcon.setUrl(item.iconUrl)

        binding.root.setOnClickListener {
            item.onClicked(item.id, item.name, metricName)
        }
    }
}
