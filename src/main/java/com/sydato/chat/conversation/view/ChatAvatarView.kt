/*
 * Shows a drawn initial at once and, when there is a URL, loads the picture over it with Picasso,
 * keeping the initial as placeholder until the picture arrives. The initial is a private drawable
 * that fills its bounds with a colour taken from the name and draws the name's first letter,
 * upper-cased and in white, centred.
 */
package com.sydato.chat.conversation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.squareup.picasso.Picasso
import com.sydato.ui.component.CircularUserImageView

/**
 * A chat user's avatar: their picture, or while there is none (or it is loading) the first letter
 * of their name on a colour picked from the name.
 */
class ChatAvatarView(context: Context, attrs: AttributeSet?) : CircularUserImageView(context, attrs) {

    fun setName(name: String) {
        // Cancelling first stops a load still running for an earlier URL from later replacing the
        // initial.
        Picasso.with(context).cancelRequest(this)
        setImageDrawable(InitialDrawable(name))
    }

    fun setUrl(url: String?, name: String) {
        if (url.isNullOrEmpty()) {
            setName(name)
        } else {
            Picasso.with(context).load(url).placeholder(InitialDrawable(name)).fit().centerCrop().into(this)
        }
    }

    private class InitialDrawable(name: String) : Drawable() {
        private val initial = name.trim().take(1).uppercase()
        private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // floorMod keeps the index in range for negative hashes: a hash of -7 gives 5 among
            // six colours, where % would give -1. Trimming and lower-casing give "ada" and " Ada"
            // the same colour.
            color = COLORS[Math.floorMod(name.trim().lowercase().hashCode(), COLORS.size)]
        }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val box = bounds
            canvas.drawRect(box, background)
            text.textSize = box.height() * 0.45f
            // Ascent is negative, so this moves the baseline down by half the glyph height to
            // centre the letter vertically; a 100-pixel box gets 45-pixel text.
            val baseline = box.exactCenterY() - (text.descent() + text.ascent()) / 2
            canvas.drawText(initial, box.exactCenterX(), baseline, text)
        }

        override fun setAlpha(alpha: Int) {
            background.alpha = alpha
            text.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            background.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.OPAQUE

        companion object {
            private val COLORS = intArrayOf(
                0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF6C00.toInt(), 0xFF8D6E63.toInt(),
                0xFFAB47BC.toInt(), 0xFF42A5F5.toInt()
            )
        }
    }
}
