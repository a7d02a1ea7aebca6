/*
 * Drives the outbound connection action of an attendee row. setView picks which of three buttons
 * is visible from the user's connection status, startLoading spins the matching button, and
 * onLoadingSuccess or onLoadingFailure then hide or reset the spinner buttons. The buttons are
 * looked up in onFinishInflate, so setView, setActionEnabled and the loading callbacks must run
 * only after inflation, or their !! dereferences throw. A connect click goes straight to onAction
 * when the session is logged in and the current user is publicly visible in the guide; otherwise
 * the superclass handles it. Tapping the connected button opens a message to the row's user.
 */
package com.sydato.attendees

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.util.SendMessageUtil
import com.sydato.common.chameleon.ThemeColor
import com.sydato.models.Attendee
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.SpinnerButtonLayout
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import java.util.HashMap

/**
 * [OutboundActionView] for an attendee row that shows the connect, cancel or connected action
 * depending on the connection status.
 */
class AttendeeItemOutboundActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    OutboundActionView(context, attrs), AppThemeThemeable {

    private var rowIconPrimary = ContextCompat.getColor(context!!, R.color.row_icon_primary)

    /**
     * connect and cancel are spinner buttons so they can show progress through startLoading, while
     * connected is a plain button; all three stay null until onFinishInflate.
     */
    private var connect: SpinnerButtonLayout? = null
    private var connected: ComponentButton? = null
    private var cancel: SpinnerButtonLayout? = null

    /**
     * Returns true only when both the global current user and the argument exist and share an id;
     * with nobody logged in it returns false.
     */
    private fun isCurrentUser(user: User?): Boolean {
        val currentUser = GlobalsUtil.CURRENT_USER
        return currentUser != null && user != null && currentUser.id == user.id
    }

    override fun applyTheme(theme: AppTheme) {
        val themeMap = theme as HashMap<*, *>
        rowIconPrimary = (themeMap[ThemeColor.ROW_ICON_PRIMARY] as Number).toInt()
    }

    override fun onActionConnectClick() {
        // All three conditions must hold, and a zero GUIDE_ID short-circuits before the visibility
        // lookup; the Long guide id is narrowed to Int for that lookup.
        val isUserLoggedInAndPublic = BaseSessionState.getInstance().isUserLoggedIn &&
                GlobalsUtil.GUIDE_ID != 0L &&
                CurrentUserPublicVisibilityEvents.getInstance().isPubliclyVisible(GlobalsUtil.GUIDE_ID.toInt())
        if (isUserLoggedInAndPublic) {
            onAction()
        } else {
            super.onActionConnectClick()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        connect = findViewById(R.id.connectAction)
        connected = findViewById(R.id.connected)
        cancel = findViewById(R.id.cancelAction)
        // Only the connected button gets a click listener here; connect and cancel clicks are not
        // wired in this method.
        connected?.setOnClickListener { view -> sendMessage(view) }
    }

    override fun onLoadingFailure() {
        // Failure returns both spinner buttons to their idle state so the action can be retried;
        // success instead hides both until setView runs again.
        cancel!!.reset()
        connect!!.reset()
    }

    override fun onLoadingSuccess() {
        cancel!!.hide()
        connect!!.hide()
    }

    fun sendMessage(view: View) {
        // Copies the property into a local so the null check and the id read see the same value.
        val user = user
        user?.let {
            // Sends the row user's id with the global guide id; with no user set the tap does
            // nothing.
            SendMessageUtil.sendMessage(it.id, GlobalsUtil.GUIDE_ID, view.context)
        }
    }

    override fun setActionEnabled(enabled: Boolean) {
        super.setActionEnabled(enabled)
        connect!!.run {
            isEnabled = enabled
            // Disabled buttons are dimmed to 60% opacity, and all three get the same state
            // whichever one is visible.
            alpha = if (enabled) 1.0f else 0.6f
        }
        connected!!.run {
            isEnabled = enabled
            alpha = if (enabled) 1.0f else 0.6f
        }
        cancel!!.run {
            isEnabled = enabled
            alpha = if (enabled) 1.0f else 0.6f
        }
    }

    fun setBlocklistInfo(blocklistInfo: BlocklistInfo?) {
        if (user != null && blocklistInfo != null) {
            // A blocklisted user gets disabled actions, for example isBlocklisted(42) true gives
            // setActionEnabled(false) and alpha 0.6; a null user or null info leaves the enabled
            // state untouched.
            setActionEnabled(!blocklistInfo.isBlocklisted(user!!.id))
        }
    }

    override fun setView(user: User?) {
        this.user = user
        // Everything is hidden first, so a reused row does not keep a button left from a previous
        // user.
        connect!!.hide()
        connected!!.visibility = View.GONE
        cancel!!.hide()

        // Actions appear only for a user with a non-empty legacyUserId that is not the literal
        // "unknown" and who is not the current user; otherwise all three stay hidden.
        if (user != null &&
            !TextUtils.isEmpty(user.legacyUserId) &&
            user.legacyUserId != "unknown" &&
            !isCurrentUser(user)) {

            // A plain User and an Attendee with a null status both count as NONE, so both get the
            // connect button.
            val connectionStatus = if (user is Attendee) {
                user.connectionStatus ?: Attendee.ConnectionStatus.NONE
            } else {
                Attendee.ConnectionStatus.NONE
            }

            when (connectionStatus) {
                Attendee.ConnectionStatus.NONE -> {
                    // If the status is none, we can show the connect button
                    connect!!.show()
                }

                Attendee.ConnectionStatus.INBOUND -> {
                    // If the status is inbound, no action should be invoked on the attendee row
                }

                Attendee.ConnectionStatus.OUTBOUND -> {
                    // If the status is outbound, we can show the cancel button
                    cancel!!.show()
                }

                Attendee.ConnectionStatus.ACTIVE -> {
                    // If the status is active, we can show the connected button
                    connected!!.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun startLoading(connectionStatus: Attendee.ConnectionStatus) {
        // Only NONE (connect) and OUTBOUND (cancel) have a spinner; INBOUND and ACTIVE start no
        // loading.
        when (connectionStatus) {
            Attendee.ConnectionStatus.NONE -> connect!!.startLoading()
            Attendee.ConnectionStatus.OUTBOUND -> cancel!!.startLoading()
            else -> {}
        }
    }

}
