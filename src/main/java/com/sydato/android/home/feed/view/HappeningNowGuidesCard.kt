package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.rest.model.homefeed.HappeningNowGuidesItem

/**
 * Binds a HappeningNowGuidesItem; all behaviour comes from GuidesCard.
 */
class HappeningNowGuidesCard(context: Context, attrs: AttributeSet?) :
    GuidesCard<HappeningNowGuidesItem>(context, attrs)
