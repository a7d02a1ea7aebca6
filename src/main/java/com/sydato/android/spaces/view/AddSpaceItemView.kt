/*
 * A drawer row that is its own click target: a tap anywhere on it opens the space search.
 */
package com.sydato.android.spaces.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.sydato.android.spaces.SpaceDrawerCloseEvent
import com.sydato.android.spaces.search.SpaceSearchActivity

/**
 * The drawer's last row: a tap opens the space search, where a space can be found and added.
 */
class AddSpaceItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        setOnClickListener {
            SpaceSearchActivity.start(context)
            // Posted after the search is started, it asks the drawer to close.
            SpaceDrawerCloseEvent().post()
        }
    }
}
