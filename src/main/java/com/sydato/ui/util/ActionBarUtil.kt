/*
 * Static helpers for toolbars, action bars and avatars. Icon setters either go through the
 * activity's support action bar, doing nothing when it has none, or set the Toolbar directly; the
 * tinted variants hand a colour resource to DrawableUtil. Avatars load through Picasso with a
 * placeholder built from the name and CircleTransformation, and the app bar helper turns raw
 * offsets into edge events.
 */
package com.sydato.ui.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.R
import kotlin.math.abs

/**
 * Helpers for toolbars and action bars: back, overflow and logo icons tinted with theme colours,
 * user avatars in toolbars and lists, and app bar expand/collapse callbacks.
 */
object ActionBarUtil {

    /**
     * Follows an AppBarLayout between its expanded and collapsed ends. Each callback gets the
     * listener registered on the layout, so it can remove itself.
     */
    interface AppBarLayoutListener {
        fun onExpandStarted(offsetChangedListener: AppBarLayout.OnOffsetChangedListener)
        fun onExpanded(offsetChangedListener: AppBarLayout.OnOffsetChangedListener)
        fun onCollapseStarted(offsetChangedListener: AppBarLayout.OnOffsetChangedListener)
        fun onCollapsed(offsetChangedListener: AppBarLayout.OnOffsetChangedListener)
        fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int, offsetChangedListener: AppBarLayout.OnOffsetChangedListener)
    }

    @JvmStatic
    fun addAppBarLayoutListener(appBarLayout: AppBarLayout, listener: AppBarLayoutListener) {
        // AppBarLayout reports 0 when fully expanded and down to minus totalScrollRange when fully
        // collapsed. The listener keeps the previous offset so it can tell when the bar leaves one
        // of those ends.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var lastOffset: Int? = null

            override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
                val range = layout.totalScrollRange
                val previous = lastOffset
                lastOffset = verticalOffset
                // onOffsetChanged runs on every update, before any edge event, and each call
                // passes this listener so the callback can remove it from the layout.
                listener.onOffsetChanged(layout, verticalOffset, this)
                // With range 200: going from 0 to -10 fires onCollapseStarted, from -10 to -200
                // fires onCollapsed, and from -200 to -150 fires onExpandStarted. End events
                // repeat on each callback at that offset, and the first callback never gives a
                // start event because there is no previous offset.
                when {
                    verticalOffset == 0 -> listener.onExpanded(this)
                    abs(verticalOffset) >= range -> listener.onCollapsed(this)
                    previous == 0 -> listener.onCollapseStarted(this)
                    previous != null && abs(previous) >= range -> listener.onExpandStarted(this)
                }
            }
        })
    }

    /**
     * A protocol-relative url ("//host/...") gets https; a url without a scheme gets http.
     */
    @JvmStatic
    fun addHttpToUrl(url: String?, context: Context?): String? = when {
        // Null or empty input is returned unchanged, which setAvatarThumbnail then treats as no
        // url.
        url.isNullOrEmpty() -> url
        url.startsWith("//") -> "https:$url"
        url.contains("://") -> url
        else -> "http://$url"
    }

    @JvmStatic
    fun setAvatar(context: Context?, avatarView: ImageView?, avatarUrl: String?, name: String?) {
        setAvatarThumbnail(context, avatarView, avatarUrl, name, false)
    }

    /**
     * Shows the avatar cropped to a circle, or the name's placeholder while it loads, when it
     * fails, or when there is no url. A small image is loaded at the view's size.
     */
    @JvmStatic
    fun setAvatarThumbnail(
        context: Context?,
        avatarContainer: ImageView?,
        avatarUrl: String?,
        name: String?,
        shouldLoadSmallImage: Boolean,
    ) {
        // Without a context or a view there is nothing to load into, so the call does nothing.
        if (context == null || avatarContainer == null) return
        // One drawable built from the name serves as the image for no url, for loading and for
        // errors.
        val placeholder = AvatarPlaceholderDrawer.createAvatar(context, name)
        val url = addHttpToUrl(avatarUrl, context)
        if (url.isNullOrEmpty()) {
            avatarContainer.setImageDrawable(placeholder)
            return
        }
        val request = Picasso.with(context).load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .transform(CircleTransformation())
        // fit() sizes the request to the view's measured size and waits until the view has been
        // laid out; centerCrop fills that size and cuts off the overflow before the circle is cut.
        if (shouldLoadSmallImage) {
            request.fit().centerCrop()
        }
        request.into(avatarContainer)
    }

    @JvmStatic
    fun setBackButtonIcon(activity: AppCompatActivity, @DrawableRes iconRes: Int) {
        // Like every activity overload here, this does nothing when the activity has no support
        // action bar.
        activity.supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(activity, iconRes))
    }

    @JvmStatic
    fun setBackButtonIcon(activity: AppCompatActivity, @DrawableRes iconRes: Int, @ColorRes colorRes: Int) {
        activity.supportActionBar?.setHomeAsUpIndicator(DrawableUtil.tint(activity, iconRes, colorRes))
    }

    @JvmStatic
    fun setBackButtonIcon(activity: AppCompatActivity, icon: Drawable?) {
        activity.supportActionBar?.setHomeAsUpIndicator(icon)
    }

    @JvmStatic
    fun setBackButtonIcon(toolbar: Toolbar, @DrawableRes iconRes: Int) {
        // The Toolbar overloads set the navigation icon directly, so they work without an activity
        // action bar.
        toolbar.navigationIcon = ContextCompat.getDrawable(toolbar.context, iconRes)
    }

    @JvmStatic
    fun setBackButtonIcon(toolbar: Toolbar, @DrawableRes iconRes: Int, @ColorRes colorRes: Int) {
        toolbar.navigationIcon = DrawableUtil.tint(toolbar.context, iconRes, colorRes)
    }

    @JvmStatic
    fun setBackButtonIcon(toolbar: Toolbar, icon: Drawable?) {
        toolbar.navigationIcon = icon
    }

    @JvmStatic
    fun setBackButtonIcon(toolbar: Toolbar, icon: Drawable?, @ColorRes colorRes: Int) {
        toolbar.navigationIcon = DrawableUtil.tint(toolbar.context, icon, colorRes)
    }

    /**
     * Shows the action bar's up button as a back arrow in the navbar icon colour.
     */
    @JvmStatic
    fun setHomeButton(context: Context?, actionBar: ActionBar?) {
        if (context == null || actionBar == null) return
        // Home-as-up must be enabled for the indicator to show at all.
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(DrawableUtil.tint(context, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary))
    }

    @JvmStatic
    fun setToolbarHeight(toolbar: Toolbar, height: Int) {
        // Assigning the params back, rather than only editing them, makes the toolbar request a
        // new layout. The toolbar must already have layout params, as it does once placed in a
        // parent.
        toolbar.layoutParams = toolbar.layoutParams.apply { this.height = height }
    }

    @JvmStatic
    fun setOverflowIcon(toolbar: Toolbar, icon: Drawable?) {
        toolbar.overflowIcon = icon
    }

    @JvmStatic
    fun setOverflowIcon(toolbar: Toolbar, @DrawableRes iconRes: Int, @ColorRes colorRes: Int) {
        toolbar.overflowIcon = DrawableUtil.tint(toolbar.context, iconRes, colorRes)
    }

    /**
     * Tints the icon of the toolbar's menu item with that id, if it has one.
     */
    @JvmStatic
    fun tintIcon(toolbar: Toolbar, @IdRes itemId: Int, @ColorRes colorRes: Int) {
        // A missing item is ignored. The colour goes through AppThemeUtil.getColor, so a colour
        // resource named after a slot follows the current theme.
        val item = toolbar.menu.findItem(itemId) ?: return
        MenuUtil.tintIcon(item, AppThemeUtil.getColor(toolbar.context, colorRes))
    }

    /**
     * Tints the avatar menu item: its icon, or the placeholder avatar shown as its action view.
     */
    @JvmStatic
    fun setMenuItemAvatarIconColor(menuItem: MenuItem, @ColorInt color: Int, context: Context) {
        // mutate() gives this item its own drawable state, so the filter does not tint other users
        // of the same resource. SRC_IN keeps the drawable's shape and alpha and replaces its
        // colour.
        menuItem.icon?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        // The avatar view is looked up inside the action view; the action view or the avatar's
        // drawable may be absent, and each absent step is skipped.
        val avatar = menuItem.actionView?.findViewById<ImageView>(R.id.currentUserAvatarView)
        avatar?.drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    @JvmStatic
    fun setLogo(activity: AppCompatActivity, logo: Drawable?) {
        activity.supportActionBar?.apply {
            // Both flags are needed for the logo to show in the home slot.
            setDisplayUseLogoEnabled(true)
            setDisplayShowHomeEnabled(true)
            setLogo(logo)
        }
    }

    @JvmStatic
    fun removeLogo(activity: AppCompatActivity) {
        activity.supportActionBar?.apply {
            // Only the logo and its flag are cleared; show-home is left as it was.
            setLogo(null)
            setDisplayUseLogoEnabled(false)
        }
    }
}
