/*
 * GuidesCard specialised to NearbyGuidesItem, adding no behaviour beyond that type argument.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet

import com.sydato.android.rest.model.homefeed.NearbyGuidesItem

class NearbyGuidesCard(context: Context, attrs: AttributeSet?) :
    GuidesCard<NearbyGuidesItem>(context, attrs)
