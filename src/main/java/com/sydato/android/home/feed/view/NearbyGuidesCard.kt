package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet

import com.sydato.android.home.feed.model.NearbyGuidesItem

/**
 * Binds a NearbyGuidesItem; all behaviour comes from GuidesCard.
 */
class NearbyGuidesCard(context: Context, attrs: AttributeSet?) :
    GuidesCard<NearbyGuidesItem>(context, attrs)
