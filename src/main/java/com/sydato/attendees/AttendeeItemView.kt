/*
 * Binds a User into a row's name, title and avatar views. The child views are looked up lazily on
 * first access, so setItem must run after inflation. onFinishInflate decides once whether avatars
 * load at small size, and setItem passes that flag to the avatar thumbnail loader.
 */
package com.sydato.attendees

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sydato.models.User
import com.sydato.models.util.UserUtil
import com.sydato.ui.themeable.ChameleonGBFrameLayout
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

/**
 * Row view for a user in attendee lists, showing name, title and avatar.
 */
open class AttendeeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ChameleonGBFrameLayout(context, attrs) {

    /**
     * lazy caches the first lookup; reading one of these before the layout exists casts a null and
     * throws.
     */
    protected val nameView: TextView by lazy { findViewById<View>(R.id.name) as TextView }
    protected val titleView: TextView by lazy { findViewById<View>(R.id.title) as TextView }
    protected val avatarView: ImageView by lazy { findViewById<View>(R.id.avatar) as ImageView }

    @JvmField
    protected var loadSmallImage: Boolean = false
    protected var itemActionListener: ItemActionListener? = null

    interface ItemActionListener {
        fun onSuccess()
        fun onError()
    }

    /**
     * Shows the position and company joined by a comma, or hides the title when neither is set.
     */
    private fun setTitleView(user: User?) {
        // A null user leaves the title view as it was rather than hiding it.
        if (user == null) return

        // Null or empty parts are skipped, so position "Engineer" with an empty company gives
        // "Engineer" with no trailing comma, and a user without an appProfile gets the title
        // hidden.
        val values: MutableList<String?> = ArrayList()
        user.appProfile?.let { profile ->
            if (!TextUtils.isEmpty(profile.position)) {
                values.add(profile.position)
            }
            if (!TextUtils.isEmpty(profile.company)) {
                values.add(profile.company)
            }
        }

        if (values.isNotEmpty()) {
            titleView.text = TextUtils.join(", ", values)
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout-editor previews skip the network and display checks.
        if (isInEditMode) return

        // Use small avatars on slow connections or on displays below extra-high density.
        loadSmallImage = !NetworkUtil.isConnectedFast(context) || !DisplayUtil.isXHighDensityDisplay(context)
    }

    open fun setItem(item: User?) {
        // A null item leaves the previous row contents in place.
        if (item == null) return

        nameView.text = UserUtil.getName(context, item.firstName, item.lastName)
        this.setTitleView(item)

        // The avatar size follows the flag computed in onFinishInflate.
        ActionBarUtil.setAvatarThumbnail(context, avatarView, item.avatar, item.firstName, loadSmallImage)
    }
}
