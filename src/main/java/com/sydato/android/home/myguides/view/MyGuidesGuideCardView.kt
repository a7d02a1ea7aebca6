/*
 * Custom card for one MyGuidesGuide. update copies its title, framed image, cover, subtitle,
 * subtitle icon, download checkmark and content description into the inflated views, and sends
 * taps to the guide's onClicked along with its guide.
 */
package com.sydato.android.home.myguides.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.databinding.GuideCardViewBinding
import com.sydato.android.home.myguides.model.MyGuidesListItem
import com.sydato.ui.setTextIfChangedOrHideIfNull
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.DrawableUtil

class MyGuidesGuideCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflates into this FrameLayout, which becomes the parent of the card layout.
     */
    private val binding = GuideCardViewBinding.inflate(LayoutInflater.from(context), this)
    private var overlayColor = ColorUtil.adjustAlpha(ContextCompat.getColor(context, R.color.card_bgd), .8f)

    fun update(guide: MyGuidesListItem.MyGuidesGuide) {
        binding.title.setText(guide.title)
        binding.guideImage.setImageHasFrame(guide.doesImageHaveFrame)
        binding.guideImage.setImageSet(guide.icon)
        binding.subtitle.setTextIfChangedOrHideIfNull(guide.subTitle)
        // Both branches set visibility, so a later update with no icon hides an icon left by an
        // earlier guide.
        guide.subTitleIcon?.let {
            binding.subtitleIcon.setImageDrawable(DrawableUtil.createVectorDrawable(context, it))
            binding.subtitleIcon.visibility = View.VISIBLE
        } ?: run {
            binding.subtitleIcon.visibility = View.GONE
        }
        binding.checkmarkView.setCheckmarkVisible(guide.isDownloaded)

        // Replaces any earlier listener on each update, so a tap reports the guide passed to the
        // most recent update.
        setOnClickListener {
            guide.onClicked(guide.guide)
        }

        binding.coverImage.setImageSet(guide.cover)

        binding.root.contentDescription = guide.contentDescription
    }
}
