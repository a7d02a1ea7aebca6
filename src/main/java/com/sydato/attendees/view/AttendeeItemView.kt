/*
 * Renders one attendee row: the name, company and position, the avatar, and the connection buttons
 * and status label chosen by a ConnectionType. setItem is the entry point. It wires the click
 * callbacks, reloads the avatar only when its inputs change, then calls setConnectButtons. That
 * method either hides every action or, through setConnectionButtonAndStatus and
 * setConnectionStatusView, shows the actions for the connection type. Button colours are resolved
 * from the theme once, at construction, and applied both at construction and after every bind.
 */
package com.sydato.attendees.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible

import com.sydato.attendees.R
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.databinding.ViewAttendeeItemWithActionsBinding
import com.sydato.attendees.view.recyclerview.model.ConnectRequestLoadingState
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import com.sydato.models.util.UserUtil
import com.sydato.module_common.setTextIfChangedOrHideIfNullOrEmpty
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class AttendeeItemView constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : Hilt_AttendeeItemView(context, attributeSet) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    private val binding = ViewAttendeeItemWithActionsBinding.inflate(LayoutInflater.from(context), this, true)
    private val resources: Resources = binding.root.resources
    /**
     * Theme colours are read once here; the update*ButtonColors methods reuse them on every bind.
     */
    private val buttonSecondaryColor = AppThemeUtil.getColor(binding.root.context, R.color.button_secondary_text)
    private val buttonPrimaryTextColor = AppThemeUtil.getColor(binding.root.context, R.color.button_primary_text)
    private val buttonPrimaryBackgroundColor = AppThemeUtil.getColor(binding.root.context, R.color.button_primary_bgd)
    /**
     * The last avatar URL and first name this view showed, compared in setItem so the thumbnail is
     * reloaded only when either one changes.
     */
    private var avatarUrl: String? = null
    private var avatarFirstName: String? = null
    /**
     * True unless the connection is fast and the display is extra-high density; for example, a
     * fast network on a lower-density screen still loads the small image. The value is fixed at
     * construction, so later network changes do not affect it.
     */
    private var shouldLoadSmallImage: Boolean =
        !(NetworkUtil.isConnectedFast(binding.root.context) && DisplayUtil.isXHighDensityDisplay(binding.root.context))

    init {
        updateConnectButtonColors()
    }

    private fun setCompanyAndPosition(attendee: LocalAttendee) {
        // A null position becomes an empty string, so the helper always receives a non-null value.
        val companyAndPositionString = (attendee.companyPosition ?: "")
        binding.title.setTextIfChangedOrHideIfNullOrEmpty(companyAndPositionString)
    }

    private fun setConnectButtons(
        isOwnProfile: Boolean,
        attendee: LocalAttendee,
        connectRequestLoadingState: ConnectRequestLoadingState?,
        connectionType: ConnectionType?,
        onAddClicked: ((LocalAttendee) -> Unit)?,
        onCancelClicked: ((LocalAttendee) -> Unit)?,
        onChatClicked: ((LocalAttendee) -> Unit)?,
        onViewInvitationClicked: ((LocalAttendee) -> Unit)?
    ) {
        // Own profile, a blocked attendee or a missing connection type hides every button and
        // status view, including chat, and returns before any listener is set.
        if (isOwnProfile || attendee.isBlocked || connectionType == null) {
            binding.invitationButtonContainer.isVisible = false
            binding.chatButtonContainer.isVisible = false
            binding.cancelButtonContainer.isVisible = false
            binding.addButtonContainer.isVisible = false
            binding.status.isVisible = false
            binding.statusText.isVisible = false
            binding.statusArrow.isVisible = false
            return
        }

        // These defaults are narrowed by setConnectionButtonAndStatus. For a type that matches
        // none of its branches, these three stay visible and chat keeps its previous visibility.
        binding.invitationButtonContainer.isVisible = true
        binding.cancelButtonContainer.isVisible = true
        binding.addButtonContainer.isVisible = true

        // Each listener captures this bind's attendee; a null callback makes the click a no-op.
        // Chat, add and cancel listen on the buttons, while the invitation listener is on the
        // container.
        binding.chatButton.setOnClickListener { onChatClicked?.invoke(attendee) }
        binding.invitationButtonContainer.setOnClickListener { onViewInvitationClicked?.invoke(attendee) }
        binding.addButton.setOnClickListener { onAddClicked?.invoke(attendee) }
        binding.cancelButton.setOnClickListener { onCancelClicked?.invoke(attendee) }

        setConnectionButtonAndStatus(connectionType, connectRequestLoadingState)
    }

    private fun setConnectionButtonAndStatus(
        connectionType: ConnectionType?,
        connectRequestLoadingState: ConnectRequestLoadingState?
    ) {
        // Each branch shows exactly one action container: Connected shows chat, RequestReceived
        // shows the invitation, NoConnection shows add and RequestSent shows cancel.
        when (connectionType) {
            ConnectionType.Connected -> {
                // Chat visibility is set in these branches; the early-return path hides it.
                binding.invitationButtonContainer.isVisible = false
                binding.cancelButtonContainer.isVisible = false
                binding.chatButtonContainer.isVisible = true
                binding.addButtonContainer.isVisible = false
            }

            is ConnectionType.RequestReceived -> {
                binding.invitationButtonContainer.isVisible = true
                binding.cancelButtonContainer.isVisible = false
                binding.chatButtonContainer.isVisible = false
                binding.addButtonContainer.isVisible = false
            }

            is ConnectionType.NoConnection -> {
                binding.invitationButtonContainer.isVisible = false
                binding.cancelButtonContainer.isVisible = false
                binding.chatButtonContainer.isVisible = false
                binding.addButtonContainer.isVisible = true
            }

            is ConnectionType.RequestSent -> {
                binding.invitationButtonContainer.isVisible = false
                binding.cancelButtonContainer.isVisible = true
                binding.chatButtonContainer.isVisible = false
                binding.addButtonContainer.isVisible = false

                // The spinner shows only while a cancel is in flight; stopLoading otherwise clears
                // any loading state left on the button from a previous bind.
                if (connectRequestLoadingState == ConnectRequestLoadingState.CANCEL) {
                    binding.cancelButton.startLoading()
                } else {
                    binding.cancelButton.stopLoading()
                }
            }

            else -> {}
        }

        // Runs for every type, after the buttons, so the status always matches the same
        // connectionType.
        setConnectionStatusView(connectionType)
    }


    /**
     * Sets any connection status views (arrow/status) according to the connectionType
     */
    private fun setConnectionStatusView(connectionType: ConnectionType?) {
        // Clears any running animation on the status view before its visibility changes.
        binding.status.clearAnimation()
        when (connectionType) {
            ConnectionType.Connected -> {
                val connectionStatus = resources.getString(R.string.CONNECTED)
                binding.statusText.setText(connectionStatus)
                binding.status.isVisible = true
                binding.statusText.isVisible = true
                binding.statusArrow.isVisible = false
            }

            is ConnectionType.RequestSent -> {
                val requestSent = resources.getString(R.string.CONNECT_REQUEST_SENT)
                val sentString = StringBuilder().append(requestSent)
                val sentStringBuilder = SpannableStringBuilder(sentString)
                // Colour and bold cover the whole string; EXCLUSIVE_INCLUSIVE means text inserted
                // at the end would take the same styling.
                sentStringBuilder.setSpan(ForegroundColorSpan(buttonSecondaryColor), 0, sentStringBuilder.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                sentStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, sentStringBuilder.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                binding.statusText.setText(sentStringBuilder)

                binding.status.isVisible = true
                binding.statusText.isVisible = true
                binding.statusArrow.isVisible = true

                val arrowColor = buttonSecondaryColor
                // The arrow uses the same secondary colour as the text.
                binding.statusArrow.setColorFilter(arrowColor)
            }

            else -> {
                // Covers RequestReceived, NoConnection, null and any other type, leaving no status
                // shown.
                binding.status.isVisible = false
                binding.statusText.isVisible = false
                binding.statusArrow.isVisible = false
            }
        }
    }

    /**
     * The add button gets secondary styling, and chat and view-invitation get primary styling; the
     * cancel button is not recoloured here.
     */
    private fun updateConnectButtonColors() {
        updateSecondaryButtonColors(binding.addButton.button)
        updatePrimaryButtonColors(binding.chatButton)
        updatePrimaryButtonColors(binding.viewInvitationButton)
    }

    private fun updatePrimaryButtonColors(button: ComponentButton?) {
        // A null button is skipped silently.
        button ?: return
        // Primary style: the border matches the fill colour, and the text and icon both use the
        // primary text colour. refreshDrawableColor follows the drawable colour setters so the new
        // icon colours take effect.
        button.setColor(buttonPrimaryBackgroundColor)
        button.setTextColor(buttonPrimaryTextColor)
        button.setDrawableColor(buttonPrimaryTextColor)
        button.setDrawableColorSelected(buttonPrimaryTextColor)
        button.refreshDrawableColor()
        button.setBorderColor(buttonPrimaryBackgroundColor)
        button.setBorderColorSelected(buttonPrimaryBackgroundColor)
    }

    private fun updateSecondaryButtonColors(button: ComponentButton?) {
        // Secondary style sets only the icon and border colours, leaving the background and text
        // colours as they are.
        button ?: return
        button.setDrawableColor(buttonSecondaryColor)
        button.setDrawableColorSelected(buttonSecondaryColor)
        button.refreshDrawableColor()
        button.setBorderColor(buttonSecondaryColor)
        button.setBorderColorSelected(buttonSecondaryColor)
    }

    /**
     * Rebinds this view to an attendee. Call it each time the row is reused, because the
     * listeners, button visibility and loading state are all reset per call. The profile callback
     * also serves as the view-invitation action.
     */
    fun setItem(
        attendee: LocalAttendee,
        isOwnProfile: Boolean,
        connectionType: ConnectionType?,
        connectRequestLoadingState: ConnectRequestLoadingState?,
        onProfileClicked: (LocalAttendee) -> Unit,
        onAddClicked: ((LocalAttendee) -> Unit)?,
        onCancelClicked: ((LocalAttendee) -> Unit)?,
        onChatClicked: ((LocalAttendee) -> Unit)?,
    ) {
        // Tapping anywhere on the row opens the profile.
        binding.root.setOnClickListener {
            onProfileClicked.invoke(attendee)
        }

        binding.viewInvitationButton.setOnClickListener {
            onProfileClicked.invoke(attendee)
        }

        binding.name.text = UserUtil.getName(binding.root.context, attendee.firstName, attendee.lastName)
        setCompanyAndPosition(attendee)

        // Rebinding with the same URL and first name skips the reload; null equals null, so two
        // attendees who both lack an avatar URL and share a first name also skip it.
        if (attendee.avatarUrl != avatarUrl || attendee.firstName != avatarFirstName) {
            avatarUrl = attendee.avatarUrl
            avatarFirstName = attendee.firstName
            ActionBarUtil.setAvatarThumbnail(
                context = binding.root.context,
                avatarContainer = binding.avatar,
                avatarUrl = attendee.avatarUrl,
                name = attendee.firstName,
                shouldLoadSmallImage = shouldLoadSmallImage
            )
        }

        // onProfileClicked doubles as the invitation container's action, matching the
        // viewInvitationButton listener above.
        setConnectButtons(
            isOwnProfile = isOwnProfile,
            attendee = attendee,
            connectRequestLoadingState = connectRequestLoadingState,
            connectionType = connectionType,
            onAddClicked = onAddClicked,
            onCancelClicked = onCancelClicked,
            onChatClicked = onChatClicked,
            onViewInvitationClicked = onProfileClicked
        )

        // Reapplies the theme colours to the add, chat and view-invitation buttons after the bind.
        updateConnectButtonColors()
    }
}
