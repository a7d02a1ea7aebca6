/*
 * The whole card is the tap target; the click posts an EnterPassphraseEvent, and binding needs no
 * data from the item.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.R
import com.sydato.android.home.event.EnterPassphraseEvent
import com.sydato.android.rest.model.homefeed.PassphraseItem

/**
 * Invites the user to unlock a guide with a passphrase; a tap asks the home screen to open the
 * passphrase entry.
 */
class PassphraseCard(context: Context, attrs: AttributeSet?) : HomeCard<PassphraseItem>(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set once after inflation; the layout must contain cardView, or the lookup gives null and
        // this call throws.
        findViewById<android.view.View>(R.id.cardView).setOnClickListener { EnterPassphraseEvent().post() }
    }

    override fun bindObject(item: PassphraseItem) {
    }
}
