/*
 * Shows one featured guide as a large home card. The card layout is inflated into this view once,
 * and each update call copies the item's guide data into the bound views and sets the click
 * handler. Every view property update touches is assigned on each call, so the same view can be
 * rebound to another item.
 */
package com.sydato.android.home.findguides.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sydato.android.databinding.LargeHomeCardBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem
import com.sydato.ui.setTextIfChangedOrHideIfNull
import com.sydato.ui.util.DrawableUtil

class FeaturedGuideView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * attachToParent is true, so the card layout becomes this FrameLayout's child for the whole
     * life of the view.
     */
    private val binding: LargeHomeCardBinding = LargeHomeCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun update(guideItem: HomeFeedUIItem.FeaturedGuideItem) {
        with (guideItem.guide) {
            binding.cover.setImageSet(guide.cover)
            binding.title.text = title
            binding.guideImage.setImageHasFrame(doesImageHaveFrame)
            binding.guideImage.setImageSet(icon)
            binding.subtitle.setTextIfChangedOrHideIfNull(subTitle)
            // A missing icon uses GONE rather than INVISIBLE, so the subtitle row keeps no empty
            // slot for it.
            if (subTitleIcon != null) {
                binding.subtitleIcon.setImageDrawable(
                    DrawableUtil.createVectorDrawable(context, subTitleIcon))
                binding.subtitleIcon.visibility = View.VISIBLE
            } else {
                binding.subtitleIcon.visibility = View.GONE
            }
            binding.checkmarkView.setCheckmarkVisible(isDownloaded)

            setOnClickListener {
                onClicked(guide, null, "root", guideItem.metricName)
            }

            // Inside the with block an unqualified contentDescription resolves to the guide, so
            // the view's label is used to copy the guide's description onto the view itself.
            this@FeaturedGuideView.contentDescription = this.contentDescription
        }
    }
}
