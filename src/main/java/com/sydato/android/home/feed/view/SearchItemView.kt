/*
 * Home card for the search entry: the item carries no data, so binding does nothing, and a tap on
 * the inner card posts a fresh EnterSearchEvent.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import com.sydato.android.R
import com.sydato.android.home.event.EnterSearchEvent
import com.sydato.android.home.feed.model.SearchItem

class SearchItemView(context: Context, attrs: AttributeSet?) :
    HomeCard<SearchItem>(context, attrs) {

    private var cardView: CardView? = null

    override fun bindObject(item: SearchItem) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lookup waits for onFinishInflate so the child exists; if cardView is missing, the ?.
        // call attaches no listener.
        cardView = findViewById(R.id.cardView)
        cardView?.setOnClickListener {
            EnterSearchEvent().post()
        }
    }
}
