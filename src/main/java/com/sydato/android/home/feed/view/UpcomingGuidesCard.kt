package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.rest.model.homefeed.UpcomingGuidesItem

/**
 * Binds a UpcomingGuidesItem; all behaviour comes from GuidesCard.
 */
class UpcomingGuidesCard(context: Context, attrs: AttributeSet?) :
    GuidesCard<UpcomingGuidesItem>(context, attrs)
