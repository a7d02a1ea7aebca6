/*
 * Card header for NearbyGuidesItem that takes all behaviour from BaseCardHeaderView, with a
 * nullable context.
 */
package com.sydato.android.home.feed.view.header

import android.content.Context
import android.util.AttributeSet

import com.sydato.android.rest.model.homefeed.NearbyGuidesItem

class NearbyGuideHeaderView(context: Context?, attrs: AttributeSet?) :
    BaseCardHeaderView<NearbyGuidesItem>(context, attrs)
