package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.rest.model.homefeed.PublicGuidesItem

/**
 * Binds a PublicGuidesItem; all behaviour comes from GuidesCard.
 */
class PublicGuidesCard(context: Context, attrs: AttributeSet?) :
    GuidesCard<PublicGuidesItem>(context, attrs)
