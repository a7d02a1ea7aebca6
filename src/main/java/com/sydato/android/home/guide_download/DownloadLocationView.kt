/*
 * Joins a guide's venue name, city and state into one comma-separated line, or hides the view when
 * the guide has no venue.
 */
package com.sydato.android.home.guide_download

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.bindableadapter.Bindable

/**
 * Where the guide's event takes place: the venue's name and city; hidden for a guide without a
 * venue.
 */
class DownloadLocationView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), Bindable<GuideDownloadData> {

    override fun bindObject(data: GuideDownloadData) {
        val venue = data.guide.venue
        if (venue == null) {
            visibility = GONE
            return
        }
        val city = venue.address?.let { listOf(it.city, it.state).filter { part -> !TextUtils.isEmpty(part) } }
        // Name "Main Hall", city "Lyon" and an empty state give "Main Hall, Lyon"; with no name
        // and no address, the text is empty but the view stays visible.
        text = (listOfNotNull(venue.name) + (city ?: emptyList())).joinToString(", ")
        visibility = VISIBLE
    }
}
