/*
 * Every setter except setAnonymousAvatar goes through ActionBarUtil.setAvatar with a url and a
 * placeholder name. setAnonymousAvatar sets a fixed icon directly. setName passes a null url, so
 * only the placeholder is asked for.
 */
package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import com.sydato.models.User
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.ui.R
import com.sydato.ui.util.ActionBarUtil

/**
 * The avatar of a user card: the user's picture, the placeholder of their name's initial while it
 * loads or when there is none, or a plain profile icon for someone who is not known.
 */
class ComponentUserAvatarView(context: Context, attrs: AttributeSet?) : CircularUserImageView(context, attrs) {

    fun setUrl(url: String?, placeholderName: String?) {
        ActionBarUtil.setAvatar(context, this, url, placeholderName)
    }

    fun setName(placeholderName: String?) {
        setUrl(null, placeholderName)
    }

    fun setAnonymousAvatar() {
        setImageResource(R.drawable.ic_profile_24)
    }

    /** The signed-in user's avatar (the guide drawer's attendee footer). */
    fun setUser(user: User) {
        // firstName is used when present and the email otherwise, so the placeholder initial comes
        // from whichever one is used.
        setUrl(user.avatar, user.firstName ?: user.email)
    }

    fun setScanAttendeeUser(user: ScanAttendeeUser) {
        setUrl(user.avatar, user.firstName ?: user.email)
    }
}
