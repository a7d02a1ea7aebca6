/*
 * A zero icon and a zero title mean none. Two rows are equal exactly when their guides are equal,
 * and the hash follows the guide, which keeps equals and hashCode consistent.
 */
package com.sydato.android.home.feed.model

import com.sydato.persistence.home.HomeGuide

/**
 * One downloaded guide of the current space in the My Guides list; it has no title or icon of its
 * own.
 */
class MyGuidesRowItem(val guide: HomeGuide) : HomeFeedItem() {

    override fun getIconRes(): Int = 0

    override fun getTitleRes(): Int = 0

    override fun getCardType(): String = "my_guides"

    override fun equals(other: Any?): Boolean = other is MyGuidesRowItem && other.guide == guide

    override fun hashCode(): Int = guide.hashCode()
}
