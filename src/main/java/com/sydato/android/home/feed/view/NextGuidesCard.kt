/*
 * GuidesCard bound to NextGuidesItem, adding nothing beyond that type argument.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet

import com.sydato.android.home.feed.model.NextGuidesItem

class NextGuidesCard(context: Context, attrs: AttributeSet?) :
    GuidesCard<NextGuidesItem>(context, attrs)
