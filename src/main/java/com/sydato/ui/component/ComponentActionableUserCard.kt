package com.sydato.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.sydato.ui.R

/**
 * A card about one user: their avatar, a title and a subtitle, one action button and a close
 * button in the top corner. Subclasses fill it in and react to the two buttons.
 */
open class ComponentActionableUserCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val userAvatar = UserAvatar(context)
    val title = TextView(context)
    val subtitle = TextView(context)
    val action = ComponentLoadingButton(context, null)
    val closeButton = ImageView(context)

    init {
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(8f)
        }
        elevation = dp(4f)
        val padding = dp(16f).toInt()

        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        val avatarSize = dp(64f).toInt()
        column.addView(userAvatar, LinearLayout.LayoutParams(avatarSize, avatarSize))
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        title.setTextColor(Color.BLACK)
        title.gravity = Gravity.CENTER
        column.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = padding / 2 })
        subtitle.gravity = Gravity.CENTER
        column.addView(subtitle, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(action, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = padding })
        addView(column, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        closeButton.setImageResource(R.drawable.ic_cancel_24)
        closeButton.setPadding(padding / 2, padding / 2, padding / 2, padding / 2)
        addView(closeButton, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    /**
     * The user's picture; while there is none, the first letter of their name on a grey circle, or
     * a plain grey circle for a user without a name.
     */
    class UserAvatar(context: Context) : CircularUserImageView(context, null) {

        fun setAnonymousAvatar() {
            Picasso.with(context).cancelRequest(this)
            setImageDrawable(GradientDrawable().apply { setColor(Color.LTGRAY) })
        }

        fun setName(name: String) {
            Picasso.with(context).cancelRequest(this)
            setImageDrawable(initial(name))
        }

        fun setUrl(url: String, name: String?) {
            val placeholder = if (name.isNullOrEmpty()) GradientDrawable().apply { setColor(Color.LTGRAY) } else initial(name)
            Picasso.with(context).load(url).placeholder(placeholder).fit().centerCrop().into(this)
        }

        private fun initial(name: String) = object : GradientDrawable() {
            private val letter = name.trim().take(1).uppercase()
            private val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textAlign = android.graphics.Paint.Align.CENTER
            }

            init {
                setColor(Color.GRAY)
            }

            override fun draw(canvas: android.graphics.Canvas) {
                super.draw(canvas)
                paint.textSize = bounds.height() * 0.45f
                val baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
                canvas.drawText(letter, bounds.exactCenterX(), baseline, paint)
            }
        }
    }
}
