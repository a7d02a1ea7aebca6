/*
 * Pairs a feed entry's details with a date-header flag and a click callback that receives the
 * item.
 */
package com.sydato.android.feature.rss.model

data class RssFeedItem(
    val details: RssDetails,
    val shouldDrawDateHeader: Boolean,
    val onClicked: (RssFeedItem) -> Unit
)
