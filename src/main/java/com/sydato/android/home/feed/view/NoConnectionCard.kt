/*
 * The retry button posts a HomeRefreshEvent with true, and binding does nothing, since every item
 * of this type looks the same.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.R
import com.sydato.android.rest.model.homefeed.NoConnectionItem
import com.sydato.util.HomeRefreshEvent

/**
 * Shown when the feed could not be fetched; its button asks the home screen to load the feed
 * again.
 */
class NoConnectionCard(context: Context, attrs: AttributeSet?) : HomeCard<NoConnectionItem>(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Wired once after inflation rather than on each bind, because nothing in the click
        // depends on the item.
        findViewById<android.view.View>(R.id.retryButton).setOnClickListener { HomeRefreshEvent(true).post() }
    }

    override fun bindObject(item: NoConnectionItem) {
    }
}
