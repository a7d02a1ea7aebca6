/*
 * Fills one guide row from a MyGuidesGuide item: title, framed or unframed image, optional
 * subtitle and subtitle icon, downloaded checkmark and accessibility text. Its click and
 * long-click handlers pass the wrapped guide back through the item's own callbacks.
 */
package com.sydato.android.home.myguides.view.viewholders

import android.view.View

import com.sydato.android.databinding.ViewMyGuidesGuideBinding
import com.sydato.android.home.myguides.model.MyGuidesListItem
import com.sydato.ui.setTextIfChangedOrHideIfNull
import com.sydato.ui.util.DrawableUtil

class MyGuidesGuideViewHolder(
    private val binding: ViewMyGuidesGuideBinding
) : BaseMyGuideListItemViewHolder(binding.root) {
    fun bind(guide: MyGuidesListItem.MyGuidesGuide) {
        binding.title.text = guide.title
        binding.guideImage.setImageHasFrame(guide.doesImageHaveFrame)
        binding.guideImage.setImageSet(guide.icon)
        binding.subtitle.setTextIfChangedOrHideIfNull(guide.subTitle)
        // With no icon the view is set to GONE, so a recycled row never shows the previous guide's
        // icon and takes up no space.
        if (guide.subTitleIcon != null) {
            binding.subtitleIcon.setImageDrawable(
                DrawableUtil.createVectorDrawable(
                    binding.root.context,
                    guide.subTitleIcon
                )
            )
            binding.subtitleIcon.visibility = View.VISIBLE
        } else {
            binding.subtitleIcon.visibility = View.GONE
        }

        binding.root.setOnLongClickListener {
            guide.onLongClicked(guide.guide)
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire for the same gesture.
            true
        }
        binding.checkmarkView.visibility = if (guide.isDownloaded) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            guide.onClicked(guide.guide)
        }
        binding.root.contentDescription = guide.contentDescription
    }
}
