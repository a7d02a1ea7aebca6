/*
 * Search-result row built on GuideRowView. bindObject runs the base binding, then sets the space
 * badge, the action label, the date line and the content description from the same guide. Tapping
 * the row or its action button opens the details view. The adapter calls setKeylineMargin for each
 * row to choose between an inset and a full-width divider.
 */
package com.sydato.android.home.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.Px

import com.sydato.android.R
import com.sydato.android.databinding.ViewGuideSearchItemBinding
import com.sydato.android.home.feed.view.GuideRowView
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.util.DrawableUtil

class GuideSearchItemView(
    context: Context,
    attrs: AttributeSet
) : GuideRowView(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated layout directly inside this view.
     */
    private val binding = ViewGuideSearchItemBinding.inflate(LayoutInflater.from(context), this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(null)

        binding.guideItem.guideAction.setOnClickListener { presentDetailsView() }
        setOnClickListener { presentDetailsView() }
    }

    fun setKeylineMargin(shouldInsetKeyline: Boolean) {
        val lp = binding.keyline.layoutParams as FrameLayout.LayoutParams

        // The inset is the content container's start margin plus the content's start margin, so 16
        // + 56 gives 72px. This lines the keyline up with the text. Without an inset the margin is
        // 0 and the keyline spans the full row.
        @Px val keylineMargin = if (shouldInsetKeyline) getMarginStart() else 0

        lp.leftMargin = keylineMargin
        binding.keyline.layoutParams = lp
    }

    @Px
    private fun getMarginStart(): Int {
        val guideContentContainer = binding.guideItem.contentContainer.layoutParams as FrameLayout.LayoutParams
        val guideContent = binding.guideItem.content.layoutParams as LinearLayout.LayoutParams
        return guideContentContainer.marginStart + guideContent.marginStart
    }

    override fun onClick() = presentDetailsView()

    /**
     * Left empty, so search rows never update a pill.
     */
    override fun updatePill() {
    }

    override fun setSubtitleText(text: String?) = subtitle.setText(text)

    override fun bindObject(guide: HomeGuide) {
        super.bindObject(guide)
        updateSpace(guide)
        updateActionButton(guide)
        updateSecondarySubtext(guide)
        setContentDescription(guide)
    }

    /**
     * A guide without a location gets no subtext and no pin icon.
     */
    override fun getSubtext(guide: HomeGuide): String? =
        if (guideHasLocation(guide)) getLocationString(guide) else null

    override fun getSubtitleIcon(guide: HomeGuide): Drawable? =
        if (guideHasLocation(guide)) {
            DrawableUtil.createVectorDrawable(context, R.drawable.ic_pin_filled_12)
        } else {
            null
        }

    private fun updateActionButton(guide: HomeGuide) {
        // The label is Open when the guide is already in guideSet and Get otherwise.
        if (guideSet.contains(guide.id)) {
            binding.guideItem.guideAction.setText(R.string.OPEN_BUTTON)
        } else {
            binding.guideItem.guideAction.setText(R.string.GET)
        }
    }

    private fun updateSpace(guide: HomeGuide) {
        // Null or empty spaces hide the badge. The badge also stays hidden when the resolved space
        // is the current one.
        if (!guide.spaces.isNullOrEmpty()) {
            val space = spaceResolver.resolveOptimalSpace(guide)
            if (space.uid == SpacesManager.get().getCurrentSpace().uid) {
                binding.guideItem.spaceContainer.visibility = View.GONE
            } else {
                binding.guideItem.spaceIcon.setSpace(space)
                binding.guideItem.spaceName.text = space.name
                binding.guideItem.spaceContainer.visibility = View.VISIBLE
            }
        } else {
            binding.guideItem.spaceContainer.visibility = View.GONE
        }
    }

    private fun updateSecondarySubtext(guide: HomeGuide) {
        // The date line shows only when the guide has both a location and a date. With a date but
        // no location it is hidden, and without a date it is hidden too.
        if (!guideHasLocation(guide) && guideHasDate(guide)) {
            binding.guideItem.secondarySubtitleContainer.visibility = View.GONE
        } else if (guideHasDate(guide)) {
            if (guideHasEndDate(guide)) {
                binding.guideItem.secondarySubtitle.text = guide.getDateRangeFormatted(context)
            } else {
                binding.guideItem.secondarySubtitle.text = guide.getStartDateFormatted(context)
            }
            binding.guideItem.secondarySubtitleContainer.visibility = View.VISIBLE
        } else {
            binding.guideItem.secondarySubtitleContainer.visibility = View.GONE
        }
    }

    private fun guideHasEndDate(guide: HomeGuide): Boolean {
        // Evergreen guides never get a range, even with an end date set, so they show the start
        // date instead.
        return !guide.isEvergreen && !TextUtils.isEmpty(guide.endDate)
    }

    private fun setContentDescription(guide: HomeGuide) {
        contentDescription = guide.name
    }
}
