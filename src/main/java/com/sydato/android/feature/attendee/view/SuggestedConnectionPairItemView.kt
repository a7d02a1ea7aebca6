/*
 * Binds one suggested-connection card: the name, title, first shared interest, avatar, and an add
 * or cancel button chosen by connection type. setConnection is the only public entry point. It
 * reads everything from a SuggestedConnectionItem, including the click, long-press, add and cancel
 * callbacks. It caches the last avatar URL and first name so a rebind with the same values does
 * not reload the thumbnail, and it reapplies the add button's colours after each bind. Only
 * NoConnection and RequestSent show a button; any other type, including null, hides both.
 */
package com.sydato.android.feature.attendee.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.sydato.android.databinding.ViewSuggestedConnectionPairItemBinding
import com.sydato.android.feature.attendee.view.recyclerview.model.ConnectRequestLoadingState
import com.sydato.android.feature.attendee.view.recyclerview.model.SuggestedConnectionItem
import com.sydato.attendees.R
import com.sydato.attendees.data.ConnectionType
import com.sydato.attendees.data.LocalAttendee
import com.sydato.models.util.UserUtil
import com.sydato.ui.setTextIfChangedOrHideIfEmptyOrNull
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

open class SuggestedConnectionPairItemView : FrameLayout {

    private val binding: ViewSuggestedConnectionPairItemBinding

    /**
     * A single theme colour used for both the add button's drawable and its border.
     */
    private val colorPrimary: Int
    /**
     * True when the network is not fast or the display is not extra-high density; it is passed to
     * the avatar loader.
     */
    private var loadSmallImage = false
    /**
     * Avatar inputs from the last bind, compared in setConnection to skip redundant thumbnail
     * loads.
     */
    private var avatarUrl: String? = null
    private var avatarFirstName: String? = null

    constructor(
        context: Context,
        attributeSet: AttributeSet? = null
    ) : super(context, attributeSet) {

        binding = ViewSuggestedConnectionPairItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        colorPrimary = AppThemeUtil.getColor(
            binding.root.context,
            R.color.app_bgd_icon_primary
        )

        loadSmallImage = !NetworkUtil.isConnectedFast(binding.root.context) ||
                !DisplayUtil.isXHighDensityDisplay(binding.root.context)

        updateConnectButtonColors()
    }

    private fun setConnectButtons(
        attendee: LocalAttendee,
        connectRequestLoadingState: ConnectRequestLoadingState?,
        connectionType: ConnectionType?,
        onAddClicked: ((LocalAttendee) -> Unit)?,
        onCancelClicked: ((LocalAttendee) -> Unit)?,
    ) {
        // Each listener captures this bind's attendee; a null callback makes the tap do nothing.
        binding.addButton.setOnClickListener { onAddClicked?.invoke(attendee) }
        binding.cancelButton.setOnClickListener { onCancelClicked?.invoke(attendee) }

        setConnectionButtonAndStatus(
            connectionType,
            connectRequestLoadingState
        )
    }

    private fun setConnectionButtonAndStatus(
        connectionType: ConnectionType?,
        connectRequestLoadingState: ConnectRequestLoadingState?,
    ) {
        // A null connectionType lands in else and hides both buttons.
        when (connectionType) {
            is ConnectionType.NoConnection -> {
                binding.cancelButtonContainer.isVisible = false
                binding.addButtonContainer.isVisible = true
            }
            is ConnectionType.RequestSent -> {
                binding.cancelButtonContainer.isVisible = true
                binding.addButtonContainer.isVisible = false

                // The cancel spinner runs only for the CANCEL loading state; otherwise it is
                // stopped so a reused card does not keep an old spinner.
                if (connectRequestLoadingState == ConnectRequestLoadingState.CANCEL) {
                    binding.cancelButton.startLoading()
                } else {
                    binding.cancelButton.stopLoading()
                }
            }
            else -> {
                binding.cancelButtonContainer.isVisible = false
                binding.addButtonContainer.isVisible = false
            }
        }
    }

    private fun setSharedInterests(item: SuggestedConnectionItem) {
        // The !! throws if matchingInterests is null, so callers must supply a list. For example,
        // ["Design", "AI"] shows "Design".
        val interest = if (item.suggestedConnection.matchingInterests!!.isNotEmpty()) {
            item.suggestedConnection.matchingInterests!!.first()
        } else {
            ""
        }

        // An empty list, or a first entry that is an empty string, hides the label.
        if (interest.isNotEmpty()) {
            binding.sharedInterest.text = interest
            binding.sharedInterest.isVisible = true
        } else {
            binding.sharedInterest.isVisible = false
        }
    }

    private fun setTitleView(localAttendee: LocalAttendee?) {
        // A null attendee leaves the title unchanged from the previous bind.
        localAttendee?.let { attendee ->
            val titleString = attendee.companyPosition ?: ""

            binding.title.setTextIfChangedOrHideIfEmptyOrNull(titleString)
        }
    }

    private fun updateConnectButtonColors() {
        binding.addButton.button?.setDrawableColor(colorPrimary)
        binding.addButton.button?.setDrawableColorSelected(colorPrimary)
        binding.addButton.button?.refreshDrawableColor()
        binding.addButton.button?.setBorderColor(colorPrimary)
        binding.addButton.button?.setBorderColorSelected(colorPrimary)
    }

    fun setConnection(item: SuggestedConnectionItem) {
        val suggestedConnection = item.suggestedConnection
        val attendee = suggestedConnection.attendee

        setSharedInterests(item)

        // Returning true consumes the long press, so the plain click listener does not also fire.
        binding.root.setOnLongClickListener {
            item.onLongPressed.let { it(attendee) }
            true
        }
        binding.root.setOnClickListener { item.onProfileClicked.let { it(attendee) } }

        binding.name.text = UserUtil.getName(
            binding.root.context,
            attendee.firstName,
            attendee.lastName
        )

        setTitleView(attendee)

        // For example, rebinding the same person with an unchanged URL and first name skips
        // setAvatarThumbnail.
        if (attendee.avatarUrl != avatarUrl || attendee.firstName != avatarFirstName) {
            avatarUrl = attendee.avatarUrl
            avatarFirstName = attendee.firstName

            ActionBarUtil.setAvatarThumbnail(
                binding.root.context,
                binding.avatar,
                attendee.avatarUrl,
                attendee.firstName,
                loadSmallImage
            )
        }

        // Button visibility depends only on the item's connection type and loading state.
        setConnectButtons(
            attendee,
            item.connectRequestLoadingState,
            item.suggestedConnection.connectionType,
            item.onAddClicked,
            item.onCancelClicked
        )

        // Reapplies the add button's colours after every bind.
        updateConnectButtonColors()
    }
}
