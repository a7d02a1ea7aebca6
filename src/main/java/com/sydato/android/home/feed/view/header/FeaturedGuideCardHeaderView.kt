package com.sydato.android.home.feed.view.header

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.rest.model.homefeed.FeaturedGuideItem

/**
 * Binds a FeaturedGuideItem; all behaviour comes from BaseCardHeaderView.
 */
class FeaturedGuideCardHeaderView(context: Context?, attrs: AttributeSet?) :
    BaseCardHeaderView<FeaturedGuideItem>(context, attrs)
