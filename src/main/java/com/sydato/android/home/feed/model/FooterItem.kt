/*
 * Feed item with card type "footer", no title or icon (both 0), and equality by type alone, so any
 * two footers compare equal.
 */
package com.sydato.android.home.feed.model

class FooterItem : HomeFeedItem() {

    override fun getCardType(): String {
        return "footer"
    }

    override fun getTitleRes(): Int {
        return 0
    }

    override fun getIconRes(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is FooterItem
    }

}
