/*
 * Builds an avatar and name row in code; bind fills both from the photo's author, the avatar
 * through ActionBarUtil.
 */
package com.sydato.android.feature.photos.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.models.AlbumPhoto
import com.sydato.ui.util.ActionBarUtil

/** The author of a gallery photo: avatar and name. */
class GalleryUserProfileView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val avatar = ImageView(context)
    private val name = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 32dp in pixels: at density 3.0 the avatar is 96px square and the name starts 24px after
        // it.
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(avatar, LayoutParams(size, size))
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = size / 4 })
    }

    fun bind(photo: AlbumPhoto) {
        // A photo without an author leaves both views as they were.
        val author = photo.author ?: return
        ActionBarUtil.setAvatarThumbnail(context, avatar, author.avatar, author.firstName, false)
        name.text = author.getName(context)
    }
}
