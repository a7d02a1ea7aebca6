/*
 * Guides item with card type "next_guides" that supplies the NEXT string and the clock icon as its
 * resources.
 */
package com.sydato.android.home.feed.model

import com.sydato.android.R

class NextGuidesItem : GuidesItem() {
    override fun getCardType(): String {
        return "next_guides"
    }

    override fun getTitleRes(): Int {
        return R.string.NEXT
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_clock_24
    }
}
