/*
 * Uses a home-feed card to bind its item to the header view found at inflation. A tap on the
 * request button is turned into a posted RequestLocationEvent. Both views are looked up in
 * onFinishInflate, so bindObject must not run before inflation has finished.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.R
import com.sydato.android.home.event.RequestLocationEvent
import com.sydato.android.home.feed.model.RequestLocationAccessItem
import com.sydato.android.home.feed.view.header.RequestLocationAccessHeaderView

/**
 * Asks for location access so the feed can show nearby guides; its header hides the card, its
 * button asks the home screen for the location.
 */
class RequestLocationAccessCard(context: Context, attrs: AttributeSet?) :
    HomeCard<RequestLocationAccessItem>(context, attrs) {

    private lateinit var header: RequestLocationAccessHeaderView

    override fun onFinishInflate() {
        super.onFinishInflate()
        header = findViewById(R.id.cardHeader)
        findViewById<android.view.View>(R.id.requestLocationButton).setOnClickListener { RequestLocationEvent().post() }
    }

    override fun bindObject(item: RequestLocationAccessItem) {
        header.bindObject(item)
    }
}
