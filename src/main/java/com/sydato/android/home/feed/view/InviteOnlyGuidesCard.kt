package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.home.feed.model.InviteOnlyGuidesItem

/**
 * Binds an InviteOnlyGuidesItem; all behaviour comes from GuidesCard.
 */
class InviteOnlyGuidesCard(context: Context, attrs: AttributeSet?) :
    GuidesCard<InviteOnlyGuidesItem>(context, attrs)
