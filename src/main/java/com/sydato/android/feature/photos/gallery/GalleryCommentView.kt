/*
 * Builds a row of a chat icon and a comments label in code. bind attaches the tap that opens the
 * photo's post detail through FeedUtil.
 */
package com.sydato.android.feature.photos.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.util.FeedUtil
import com.sydato.models.AlbumPhoto

/** The way to a gallery photo's comments: a tap opens the photo's details to comment. */
class GalleryCommentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val label = TextView(context).apply { setText(R.string.COMMENTS) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 24dp in pixels: at density 2.0 the icon is 48px square and the label's start margin, a
        // quarter of that, is 12px.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(ImageView(context).apply { setImageResource(R.drawable.ic_chat_24) }, LayoutParams(size, size))
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = size / 4 })
    }

    fun bind(photo: AlbumPhoto) {
        // Each bind replaces the earlier listener, so the view opens the photo it was last bound
        // to.
        setOnClickListener { FeedUtil.openPostDetail(photo, context, true) }
    }
}
