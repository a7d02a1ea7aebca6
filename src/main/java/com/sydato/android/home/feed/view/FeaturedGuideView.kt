/*
 * Adds a cover image to GuideView's binding and uses the date range as subtext; a tap goes through
 * presentDetailsView.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.R
import com.sydato.android.home.view.CoverImageView
import com.sydato.persistence.home.HomeGuide

/**
 * The featured guide: its cover above the guide's icon, name and dates.
 */
class FeaturedGuideView(context: Context, attrs: AttributeSet?) : GuideView(context, attrs) {

    private var cover: CoverImageView? = null

    init {
        setOnClickListener { presentDetailsView() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The cover is nullable, so a layout without it just skips the cover in bindObject.
        cover = findViewById(R.id.cover)
    }

    /**
     * A guide without a formatted date range gets an empty subtext rather than null.
     */
    override fun getSubtext(guide: HomeGuide): String = guide.getDateRangeFormatted(context) ?: ""

    override fun bindObject(guide: HomeGuide) {
        super.bindObject(guide)
        cover?.setImageSet(guide.cover)
    }
}
