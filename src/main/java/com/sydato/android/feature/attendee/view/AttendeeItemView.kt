/*
 * Binds one attendee row: the name, a company and position line, an avatar thumbnail, and
 * connection action buttons whose visibility follows the connection type. setItem is the entry
 * point. It wires the click callbacks and skips the avatar reload when the URL and first name
 * match the previous bind. It then runs setConnectButtons, then setConnectionButtonAndStatus, then
 * setConnectionStatusView to pick the one visible action and the status label. Colours are
 * resolved once in the constructor and reapplied to the buttons at construction and after each
 * bind. Since rows are reused, each branch sets visibility explicitly on the containers it
 * governs.
 */
package com.sydato.android.feature.attendee.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible

import com.sydato.android.feature.attendee.view.recyclerview.model.ConnectRequestLoadingState
import com.sydato.attendees.R
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.databinding.ViewAttendeeItemWithActionsBinding
import com.sydato.models.util.UserUtil
import com.sydato.ui.setTextIfChangedOrHideIfEmptyOrNull
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

open class AttendeeItemView : Hilt_AttendeeItemView {

    /**
     * Avatar inputs from the last bind; setItem compares against them so a reused row showing the
     * same person does not reload the thumbnail.
     */
    private var avatarUrl: String? = null
    private var avatarFirstName: String? = null

    /**
     * Set once in the constructor. It is true when the network is not fast or the display is not
     * extra-high density. For example, a fast network on a lower-density screen still gives true.
     */
    private var shouldLoadSmallImage = false

    /**
     * Used to look up the status label strings in setConnectionStatusView.
     */
    private val resources: Resources
    private val binding: ViewAttendeeItemWithActionsBinding

    /**
     * These three colours are resolved once and shared by the status label, the status arrow and
     * the button styling.
     */
    private val buttonSecondaryColor: Int
    private val buttonPrimaryTextColor: Int
    private val buttonPrimaryBackgroundColor: Int

    constructor(
        context: Context,
        attributeSet: AttributeSet? = null
    ) : super(context, attributeSet) {
        // Passing true attaches the inflated layout to this view, so the bound children live
        // inside it.
        binding = ViewAttendeeItemWithActionsBinding.inflate(LayoutInflater.from(context), this, true)

        resources = binding.root.resources

        buttonSecondaryColor = AppThemeUtil.getColor(binding.root.context, R.color.button_secondary_text)
        buttonPrimaryTextColor = AppThemeUtil.getColor(binding.root.context, R.color.button_primary_text)
        buttonPrimaryBackgroundColor = AppThemeUtil.getColor(binding.root.context, R.color.button_primary_bgd)

        shouldLoadSmallImage = !NetworkUtil.isConnectedFast(binding.root.context) || !DisplayUtil.isXHighDensityDisplay(binding.root.context)

        // Styles the buttons before the first bind; setItem reapplies the same colours.
        updateConnectButtonColors()
    }

    private fun setCompanyAndPosition(attendee: LocalAttendee) {
        // A null companyPosition becomes an empty string before it reaches the title helper.
        val titleString = attendee.companyPosition ?: ""

        binding.title.setTextIfChangedOrHideIfEmptyOrNull(titleString)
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
        // Own profile, a blocked attendee or an unknown connection type hides every action
        // container and the status views, then returns before any listener is set.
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

        // These are shown only briefly: setConnectionButtonAndStatus hides all but the one
        // matching the type. The chat container is not shown here and is handled in that
        // method.
        binding.invitationButtonContainer.isVisible = true
        binding.cancelButtonContainer.isVisible = true
        binding.addButtonContainer.isVisible = true

        // Each listener captures the attendee of this bind; a null callback makes the tap do
        // nothing.
        binding.chatButton.setOnClickListener { onChatClicked?.invoke(attendee) }
        // setItem supplies onProfileClicked here, so tapping the invitation container opens the
        // profile.
        binding.invitationButtonContainer.setOnClickListener { onViewInvitationClicked?.invoke(attendee) }
        binding.addButton.setOnClickListener { onAddClicked?.invoke(attendee) }
        binding.cancelButton.setOnClickListener { onCancelClicked?.invoke(attendee) }

        // connectionType is non-null here because of the early return above.
        setConnectionButtonAndStatus(
            connectionType,
            connectRequestLoadingState
        )
    }

    private fun setConnectionButtonAndStatus(
        connectionType: ConnectionType,
        connectRequestLoadingState: ConnectRequestLoadingState?
    ) {
        // Exactly one of the four containers ends up visible: Connected shows chat,
        // RequestReceived shows invitation, NoConnection shows add and RequestSent shows cancel.
        when (connectionType) {
            ConnectionType.Connected -> {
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

                // The spinner runs only while a cancel is loading; otherwise it is stopped
                // explicitly so a reused row does not keep a spinner from an earlier bind.
                if (connectRequestLoadingState == ConnectRequestLoadingState.CANCEL) {
                    binding.cancelButton.startLoading()
                } else {
                    binding.cancelButton.stopLoading()
                }
            }
        }

        setConnectionStatusView(connectionType)
    }

    private fun setConnectionStatusView(connectionType: ConnectionType?) {
        // Stops any running animation on the status view before its visibility changes.
        binding.status.clearAnimation()

        // Only Connected and RequestSent show a status; RequestReceived, NoConnection and null
        // fall to else and hide all three status views.
        when (connectionType) {
            ConnectionType.Connected -> {
                binding.statusText.text = resources.getString(R.string.CONNECTED)

                binding.status.isVisible = true
                binding.statusText.isVisible = true
                binding.statusArrow.isVisible = false
            }
            is ConnectionType.RequestSent -> {
                val connectText = resources.getString(R.string.CONNECT_REQUEST_SENT)
                val builder = SpannableStringBuilder(connectText)

                // Both spans cover the whole string. With SPAN_EXCLUSIVE_INCLUSIVE, text appended
                // at the end would also take the colour and the bold style.
                builder.setSpan(
                    ForegroundColorSpan(buttonSecondaryColor),
                    0,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                binding.statusText.text = builder

                binding.status.isVisible = true
                binding.statusText.isVisible = true
                binding.statusArrow.isVisible = true
                // The arrow takes the same secondary colour as the label text.
                binding.statusArrow.setColorFilter(buttonSecondaryColor)
            }
            else -> {
                binding.status.isVisible = false
                binding.statusText.isVisible = false
                binding.statusArrow.isVisible = false
            }
        }
    }

    /**
     * The add button gets the secondary style; the chat and view-invitation buttons get the
     * primary style.
     */
    private fun updateConnectButtonColors() {
        updateSecondaryButtonColors(binding.addButton.button)
        updatePrimaryButtonColors(binding.chatButton)
        updatePrimaryButtonColors(binding.viewInvitationButton)
    }

    /**
     * Each call is null-safe, so a null button is left unstyled. The background and border share
     * one colour, and the text and drawable share another.
     */
    private fun updatePrimaryButtonColors(button: ComponentButton?) {
        button?.setColor(buttonPrimaryBackgroundColor)
        button?.setTextColor(buttonPrimaryTextColor)
        button?.setDrawableColor(buttonPrimaryTextColor)
        button?.setDrawableColorSelected(buttonPrimaryTextColor)
        button?.refreshDrawableColor()
        button?.setBorderColor(buttonPrimaryBackgroundColor)
        button?.setBorderColorSelected(buttonPrimaryBackgroundColor)

    }

    /**
     * Sets only the drawable and border colours; the background and text keep their defaults.
     */
    private fun updateSecondaryButtonColors(button: ComponentButton?) {
        button?.setDrawableColor(buttonSecondaryColor)
        button?.setDrawableColorSelected(buttonSecondaryColor)
        button?.refreshDrawableColor()
        button?.setBorderColor(buttonSecondaryColor)
        button?.setBorderColorSelected(buttonSecondaryColor)
    }

    fun setItem(
        attendee: LocalAttendee,
        isOwnProfile: Boolean,
        connectionType: ConnectionType?,
        connectRequestLoadingState: ConnectRequestLoadingState?,
        onProfileClicked: (LocalAttendee) -> Unit,
        onAddClicked: ((LocalAttendee) -> Unit)?,
        onCancelClicked: ((LocalAttendee) -> Unit)?,
        onChatClicked: ((LocalAttendee) -> Unit)?
    ) {
        // Tapping the row and tapping the view-invitation button both open the profile.
        binding.root.setOnClickListener { onProfileClicked.invoke(attendee) }
        binding.viewInvitationButton.setOnClickListener { onProfileClicked.invoke(attendee) }

        binding.name.text = UserUtil.getName(
            binding.root.context,
            attendee.firstName,
            attendee.lastName
        )

        setCompanyAndPosition(attendee)

        // A rebind with the same URL and first name skips setAvatarThumbnail. A change in either
        // value reloads the thumbnail and updates the cache.
        if (attendee.avatarUrl != avatarUrl || attendee.firstName != avatarFirstName) {
            avatarUrl = attendee.avatarUrl
            avatarFirstName = attendee.firstName

            ActionBarUtil.setAvatarThumbnail(
                binding.root.context,
                binding.avatar,
                attendee.avatarUrl,
                attendee.firstName,
                shouldLoadSmallImage
            )
        }

        // onProfileClicked is passed as the onViewInvitationClicked argument.
        setConnectButtons(
            isOwnProfile,
            attendee,
            connectRequestLoadingState,
            connectionType,
            onAddClicked,
            onCancelClicked,
            onChatClicked,
            onProfileClicked
        )

        // Reapplies the button colours after every bind.
        updateConnectButtonColors()
    }
}
