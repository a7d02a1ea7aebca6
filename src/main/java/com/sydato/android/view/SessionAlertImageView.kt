/*
 * Switches an image view between four icons by State: tinted add, check and clock drawables, or an
 * avatar thumbnail built from a user's avatar and first name. state records the last value set and
 * changes only through setState, which the init block calls so a fresh view shows the add icon.
 */
package com.sydato.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.sydato.android.R
import com.sydato.models.User
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.DrawableUtil

/**
 * The icon of a session's add-to-schedule button: a plus while the session is not on the user's
 * schedule, a check once it is, a clock while registration is pending, or the avatar of the user
 * who owns an ad hoc session.
 */
class SessionAlertImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    enum class State {
        UNREGISTERED,
        REGISTERED,
        PENDING,
        AVATAR,
    }

    var state: State = State.UNREGISTERED
        private set

    init {
        setState(State.UNREGISTERED)
    }

    fun setState(state: State) {
        // Passes no user, so AVATAR set this way shows the avatar without any user's data.
        setState(state, null)
    }

    /**
     * The user is only used by AVATAR; without one the avatar shows a blank placeholder.
     */
    fun setState(state: State, user: User?) {
        this.state = state
        when (state) {
            State.UNREGISTERED -> setImageDrawable(DrawableUtil.tint(context, R.drawable.ic_add_24, R.color.app_bgd_icon_secondary))
            State.REGISTERED -> setImageDrawable(DrawableUtil.tint(context, R.drawable.ic_check_24, R.color.app_bgd_icon_primary))
            State.PENDING -> setImageDrawable(DrawableUtil.tint(context, R.drawable.ic_clock_24, R.color.app_bgd_icon_secondary))
            State.AVATAR -> ActionBarUtil.setAvatarThumbnail(context, this, user?.avatar, user?.firstName, true)
        }
    }
}
