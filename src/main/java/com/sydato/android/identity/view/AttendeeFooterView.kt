/*
 * Shows the signed-in user's photo and name above a QR-code button, and keeps them current by
 * listening on the default EventBus while the view is attached. A CurrentUserUpdatedEvent triggers
 * refresh, which also runs once in onFinishInflate. The background comes from the drawer_bgd
 * colour at construction and from the theme's DRAWER_BGD in applyTheme. Whether the QR click opens
 * IdentityActivity or a guide badge URI depends on whether setGuideId has been called after
 * inflation.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import com.sydato.android.R
import com.sydato.android.app.activity.guide.container.SponsorView
import com.sydato.android.feature.own_profile.view.OwnProfileActivity
import com.sydato.android.identity.IdentityActivity
import com.sydato.common.chameleon.ThemeColor
import com.sydato.models.User
import com.sydato.models.util.UserUtil
import com.sydato.persistence.Persistence
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.UriLauncher

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AttendeeFooterView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AppThemeThemeable {

    private val binding: com.sydato.android.databinding.ViewAttendeeFooterBinding = com.sydato.android.databinding.ViewAttendeeFooterBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        setColor(AppThemeUtil.getColor(context, R.color.drawer_bgd))
        outlineProvider = ViewOutlineProvider.BOUNDS
    }

    /**
     * Reads the global current user on every call. With no user, the content is hidden and the
     * photo's click listener is cleared, so a handler left from an earlier user cannot still open
     * the own-profile screen.
     */
    private fun refresh() {
        val currentUser: User? = GlobalsUtil.CURRENT_USER
        if (currentUser == null) {
            binding.attendeeContent.visibility = GONE
            binding.attendeePhoto.setOnClickListener(null)
        } else {
            binding.attendeeContent.visibility = VISIBLE
            val user = GlobalsUtil.CURRENT_USER!!
            binding.attendeePhoto.setUser(user)
            binding.attendeeName.text = UserUtil.getName(context, user.firstName, user.lastName)
            binding.attendeePhoto.setOnClickListener { OwnProfileActivity.start(context) }
        }

        // The value is a nullable Boolean: null and false both hide the QR button, and only true
        // shows it.
        val showGuidebookId = SpacesManager.get().currentSpace.getShowGuidebookId()
        if (showGuidebookId == null) {
            binding.attendeeQRCode.visibility = GONE
        } else {
            binding.attendeeQRCode.visibility = if (showGuidebookId) VISIBLE else GONE
        }
    }

    /**
     * The background is never the raw colour: it is shifted by an amount of 0.03 through
     * ColorUtil, and the same path is used at construction and on theme changes.
     */
    private fun setColor(@ColorInt color: Int) {
        this.setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(color, 0.03f, true))
    }

    override fun applyTheme(theme: AppTheme) {
        setColor(theme.get(ThemeColor.DRAWER_BGD))
    }

    val sponserView: SponsorView
        get() = binding.attendeeSponsors

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregistration in onDetachedFromWindow, so events only reach
        // the view while it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode lets refresh touch views safely from events posted on any thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cuue: CurrentUserUpdatedEvent) {
        this.refresh()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.refresh()

        // This is the default QR action. setGuideId replaces it, so the later of the two calls
        // decides where the button leads.
        binding.attendeeQRCode.setOnClickListener { view: View? -> IdentityActivity.start(context) }
    }

    fun setGuideId(guideId: Long) {
        // Tighter vertical padding when the guide has sponsors
        val hasSponsors = Persistence.SPONSOR_PERSISTENCE[guideId].size(guideId) > 0
        val spaceTop = DimensionUtil.dpToPx(
            context,
            if (hasSponsors) 8f else 12f
        )
        val spaceBottom = DimensionUtil.dpToPx(
            context,
            if (hasSponsors) 4f else 12f
        )
        // Only top and bottom padding change; start and end keep their current values. With
        // sponsors the padding is 8dp top and 4dp bottom, and without them it is 12dp on both.
        binding.attendeeContent.setPaddingRelative(
            binding.attendeeContent.paddingStart,
            spaceTop,
            binding.attendeeContent.paddingEnd,
            spaceBottom
        )
        // This overrides the IdentityActivity handler set in onFinishInflate with a guide-specific
        // badge URI.
        binding.attendeeQRCode.setOnClickListener {
            UriLauncher.launch(
                "gb://guide/$guideId/attendee-badge",
                context
            )
        }
    }
}
