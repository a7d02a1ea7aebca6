/*
 * Binding does nothing: every footer item looks the same, so the card's content comes entirely
 * from its inflated layout.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.home.feed.model.FooterItem

/**
 * Last row of the feed; its layout holds the about footer, which needs no data.
 */
class FooterItemView(context: Context, attrs: AttributeSet?) : HomeCard<FooterItem>(context, attrs) {

    override fun bindObject(item: FooterItem) {
    }
}
