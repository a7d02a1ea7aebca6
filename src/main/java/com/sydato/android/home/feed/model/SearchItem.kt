/*
 * Feed item with card type "search", no title or icon (both 0), and equality by type alone, so any
 * two search items are equal.
 */
package com.sydato.android.home.feed.model

class SearchItem : HomeFeedItem() {

    override fun getCardType(): String {
        return "search"
    }

    override fun getTitleRes(): Int {
        return 0
    }

    override fun getIconRes(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is SearchItem
    }
}
