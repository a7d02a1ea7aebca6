/*
 * Kinds of conference link, each with a domain and an icon; Google Meet and Zoom have their own
 * icons, while the other three share the stream icon.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import androidx.annotation.DrawableRes
import com.sydato.android.R

enum class ConferenceLinkType(val domain: String, @DrawableRes val imageResId: Int) {
    VALID("", R.drawable.ic_stream_24),
    VALID_GOOGLE_MEET("meet.google.com", R.drawable.ic_google_meet_24),
    VALID_ZOOM("zoom.us", R.drawable.ic_zoom_24),
    INVALID("INVALID", R.drawable.ic_stream_24),
    EMPTY("EMPTY", R.drawable.ic_stream_24),
}
