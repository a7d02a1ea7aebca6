/*
 * Fills one guide row of the search list from a SearchGuideListItem.Guide: title, framed or
 * unframed image, an optional space badge, up to two subtitles each with an optional icon, and an
 * action button. The adapter calls bind for each position this holder is reused at, so every
 * branch sets visibility for both outcomes rather than relying on layout defaults.
 */
package com.sydato.android.home.guide_search.view

import android.view.View
import android.widget.TextView

import com.sydato.android.R
import com.sydato.android.databinding.ViewSearchGuideItemBinding
import com.sydato.android.home.guide_search.model.SearchGuideListItem
import com.sydato.ui.setTextIfChanged
import com.sydato.ui.util.DrawableUtil

open class SearchGuideGuideItemViewHolder(
    open val binding: ViewSearchGuideItemBinding
) : BaseSearchGuideListItemViewHolder(binding.root) {

    fun bind(item: SearchGuideListItem.Guide) {
        binding.title.text = item.title
        binding.guideImage.imageHasFrame = item.doesImageHaveFrame
        binding.guideImage.imageSet = item.icon

        // Hiding the container in the else branch matters because a reused holder may still show
        // the previous item's space.
        if (item.spaceInfo != null) {
            binding.spaceContainer.visibility = View.VISIBLE
            binding.spaceIcon.setSpace(item.spaceInfo.space)
            binding.spaceName.text = item.spaceInfo.name
        } else {
            binding.spaceContainer.visibility = View.GONE
        }

        // isNullOrEmpty treats null and "" alike, so an empty subtitle hides the whole row, icon
        // included, and the icon drawable is only created when the text is shown.
        if (item.subTitle.isNullOrEmpty()) {
            binding.primarySubtitleContainer.visibility = View.GONE
        } else {
            val subtitle: TextView = binding.subtitle
            subtitle.setTextIfChanged(item.subTitle)
            if (item.subTitleIcon != null) {
                binding.subtitleIcon.setImageDrawable(
                    DrawableUtil.createVectorDrawable(
                        binding.root.context,
                        item.subTitleIcon
                    )
                )
                binding.subtitleIcon.visibility = View.VISIBLE
            } else {
                binding.subtitleIcon.visibility = View.GONE
            }
            binding.primarySubtitleContainer.visibility = View.VISIBLE
        }

        // Same rule as the primary subtitle, applied to the second row and its own icon.
        if (item.secondarySubTitle.isNullOrEmpty()) {
            binding.secondarySubtitleContainer.visibility = View.GONE
        } else {
            val secondarySubtitle: TextView = binding.secondarySubtitle
            secondarySubtitle.setTextIfChanged(item.secondarySubTitle)
            if (item.secondarySubTitleIcon != null) {
                binding.secondarySubtitleIcon.setImageDrawable(
                    DrawableUtil.createVectorDrawable(
                        binding.root.context,
                        item.secondarySubTitleIcon
                    )
                )
                binding.secondarySubtitleIcon.visibility = View.VISIBLE
            } else {
                binding.secondarySubtitleIcon.visibility = View.GONE
            }
            binding.secondarySubtitleContainer.visibility = View.VISIBLE
        }

        // Label and checkmark both follow isDownloaded: true gives OPEN_BUTTON with the checkmark
        // visible, false gives GET with it gone.
        binding.guideAction.setText(
            when {
                item.isDownloaded -> R.string.OPEN_BUTTON
                else -> R.string.GET
            }
        )
        binding.checkmarkView.visibility = if (item.isDownloaded) View.VISIBLE else View.GONE
        // The listener is replaced on each bind, so a click passes the guide of the item shown
        // now, not one bound earlier.
        binding.guideAction.setOnClickListener {
            item.onClicked(item.guide)
        }
        binding.guideAction.contentDescription = item.contentDescription
    }

}
