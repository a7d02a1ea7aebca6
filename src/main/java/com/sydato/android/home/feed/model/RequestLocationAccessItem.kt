/*
 * Feed item with card type "request_location_access", whose title and icon are the
 * REQUEST_LOCATION_ACCESS string and the near-me drawable.
 */
package com.sydato.android.home.feed.model

import com.sydato.android.R

class RequestLocationAccessItem : HomeFeedItem() {

    override fun getCardType(): String {
        return "request_location_access"
    }

    override fun getTitleRes(): Int {
        return R.string.REQUEST_LOCATION_ACCESS
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_near_me
    }
}
