/*
 * Outcome of loading an RSS feed: the parsed items on success, or one of three failure cases.
 */
package com.sydato.android.feature.rss.domain

import com.sydato.android.feature.rss.model.RssFeedItem

sealed class RSSFeedResult {
    data object NoConnection : RSSFeedResult()

    data object InvalidUrl : RSSFeedResult()

    data class Success(val rssItems: List<RssFeedItem>) : RSSFeedResult()

    data object ParseException : RSSFeedResult()
}
