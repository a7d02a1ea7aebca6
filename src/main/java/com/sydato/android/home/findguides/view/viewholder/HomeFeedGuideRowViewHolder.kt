/*
 * Binds a guide into a list row: title, framed or plain image, optional subtitle and subtitle
 * icon, downloaded checkmark, click handler and accessibility text.
 */
package com.sydato.android.home.findguides.view.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.databinding.ViewMyGuidesGuideBinding
import com.sydato.android.home.findguides.model.HomeGuideUIItem
import com.sydato.ui.setTextIfChangedOrHideIfNull
import com.sydato.ui.util.DrawableUtil

class HomeFeedGuideRowViewHolder(
    private val binding: ViewMyGuidesGuideBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HomeGuideUIItem, metricName: String, category: String?) {
        binding.title.setText(item.title)
        binding.guideImage.setImageHasFrame(item.doesImageHaveFrame)
        binding.guideImage.setImageSet(item.icon)

        binding.subtitle.setTextIfChangedOrHideIfNull(item.subTitle)

        // A local copy allows the null check to smart-cast. The icon is set to GONE when it is
        // null so a recycled row drops its old icon.
        val subTitleIcon = item.subTitleIcon
        if (subTitleIcon != null) {
            binding.subtitleIcon.setImageDrawable(
                DrawableUtil.createVectorDrawable(
                    binding.root.context,
                    subTitleIcon
                )
            )
            binding.subtitleIcon.visibility = View.VISIBLE
        } else {
            binding.subtitleIcon.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            // "root" is passed as the tap source together with category and metricName.
            item.onClicked(item.guide, category, "root", metricName)
        }

        binding.root.contentDescription = item.title

        binding.checkmarkView.visibility =
            if (item.isDownloaded) View.VISIBLE else View.GONE
        // This replaces the title set as the description above, so item.contentDescription is what
        // accessibility services read.
        binding.root.contentDescription = item.contentDescription
    }
}
