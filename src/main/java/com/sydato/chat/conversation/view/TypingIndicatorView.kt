/*
 * Shows the typing line with the user's first name, or a generic line when there is none, and
 * keeps its offset listener told how much room it takes. show and hide do nothing when already in
 * that state, so the listener hears only real changes.
 */
package com.sydato.chat.conversation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.chat.R
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil

/**
 * "Ada is typing…" above the composer while the other user types. It tells its offset listener how
 * far it pushes up the conversation: its height while shown, 0 while hidden.
 */
class TypingIndicatorView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    interface OffsetListener {
        fun onOffsetChanged(offset: Int)
    }

    private var offsetListener: OffsetListener? = null
    private var user: UserMetadata? = null

    init {
        visibility = View.GONE
        // While the view is visible, any new height from layout is reported. This covers the first
        // show, when the view has no size yet and show itself reports nothing.
        addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (visibility == View.VISIBLE && bottom - top != oldBottom - oldTop) {
                offsetListener?.onOffsetChanged(bottom - top)
            }
        }
    }

    fun setOffsetListener(offsetListener: OffsetListener) {
        this.offsetListener = offsetListener
    }

    fun setUser(user: UserMetadata) {
        this.user = user
        refreshText()
    }

    private fun refreshText() {
        val name = user?.let { UserUtil.getFirstNameForDisplay(it.firstName, it.lastName) }
        text = if (name.isNullOrEmpty()) {
            context.getString(R.string.SOMEONE_IS_TYPING)
        } else {
            context.getString(R.string.USER_IS_TYPING, name)
        }
    }

    fun show() {
        if (visibility == View.VISIBLE) return
        refreshText()
        visibility = View.VISIBLE
        // On later shows the old height is already known, and since layout may leave it unchanged,
        // it is reported here instead.
        if (height > 0) offsetListener?.onOffsetChanged(height)
    }

    fun hide() {
        if (visibility == View.GONE) return
        visibility = View.GONE
        offsetListener?.onOffsetChanged(0)
    }
}
