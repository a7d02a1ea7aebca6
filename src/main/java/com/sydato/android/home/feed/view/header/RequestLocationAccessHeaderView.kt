/*
 * Header for the location-access card that turns the action button into a chevron-less hide
 * button; a click stores that the card was hidden and then posts a HomeRefreshEvent.
 */
package com.sydato.android.home.feed.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.sydato.android.R
import com.sydato.android.home.feed.model.RequestLocationAccessItem
import com.sydato.android.home.util.HomePreferencesUtil
import com.sydato.util.HomeRefreshEvent

class RequestLocationAccessHeaderView(context: Context, attrs: AttributeSet?) :
    BaseCardHeaderView<RequestLocationAccessItem>(context, attrs) {

    override fun bindObject(item: RequestLocationAccessItem) {
        super.bindObject(item)

        setActionButtonText(context.getString(R.string.NEARBY_GUIDES_HIDE))
        setActionButtonVisible(true)
        removeActionButtonChevron()
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        // Stored before the refresh is posted, so anything reading the preference during the
        // refresh sees the card as hidden.
        HomePreferencesUtil.persistRequestLocationAccessCardWasHidden(context)
        HomeRefreshEvent(false).post()
    }
}
