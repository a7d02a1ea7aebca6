/*
 * Binds one suggested-connection row: the name, job title, first shared interest, avatar, and add
 * or cancel buttons. setConnection is the single entry point and is called each time the row shows
 * a new item, so every step sets both the shown and the hidden state. The last avatar URL and
 * first name are kept, so rebinding the same attendee does not reload the thumbnail. The
 * connection type and loading state decide which button is visible and whether the cancel button
 * spins. Button colours are applied at construction and again after every bind.
 */
package com.sydato.attendees.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sydato.attendees.R
import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.databinding.ViewSuggestedConnectionPairItemBinding
import com.sydato.attendees.view.recyclerview.model.ConnectRequestLoadingState
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import com.sydato.attendees.view.recyclerview.model.SuggestedConnectionItem
import com.sydato.models.util.UserUtil
import com.sydato.module_common.setTextIfChangedOrHideIfNullOrEmpty
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

open class SuggestedConnectionPairItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
): FrameLayout(context, attributeSet) {
    /**
     * Inflated with this FrameLayout as the attached parent, so the row's layout lives inside this
     * view.
     */
    private val binding = ViewSuggestedConnectionPairItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved once at construction from the view's context.
     */
    private val colorPrimary: Int = AppThemeUtil.getColor(binding.root.context, R.color.app_bgd_icon_primary)
    // Small avatars on slow connections or below extra-high density displays
    private var loadSmallImage: Boolean = !NetworkUtil.isConnectedFast(binding.root.context) || !DisplayUtil.isXHighDensityDisplay(binding.root.context)

    /**
     * These hold the last values passed to the avatar loader. Both start null, so the first bind
     * loads the avatar unless the attendee's URL and first name are both null too.
     */
    private var avatarUrl: String? = null
    private var avatarFirstName: String? = null

    init {
        updateConnectButtonColors()
    }

    /**
     * Each listener captures the attendee, and a null callback makes its click do nothing.
     */
    private fun setConnectButtons(attendee: LocalAttendee, connectRequestLoadingState: ConnectRequestLoadingState?, connectionType: ConnectionType?, onAddClicked: ((LocalAttendee) -> Unit)?, onCancelClicked: ((LocalAttendee) -> Unit)?) {
        binding.addButton.setOnClickListener { onAddClicked?.invoke(attendee) }
        binding.cancelButton.setOnClickListener { onCancelClicked?.invoke(attendee) }
        setConnectionButtonAndStatus(connectionType, connectRequestLoadingState)
    }

    private fun setConnectionButtonAndStatus(connectionType: ConnectionType?, connectRequestLoadingState: ConnectRequestLoadingState?) {
        // NoConnection shows only add. RequestSent shows only cancel. Any other type, null
        // included, hides both buttons.
        when (connectionType) {
            is ConnectionType.NoConnection -> {
                binding.cancelButtonContainer.visibility = View.GONE
                binding.addButtonContainer.visibility = View.VISIBLE
            }
            is ConnectionType.RequestSent -> {
                binding.cancelButtonContainer.visibility = View.VISIBLE
                binding.addButtonContainer.visibility = View.GONE
                // Only CANCEL starts the spinner; any other state, null included, stops it, which
                // clears a spinner left from an earlier item.
                when (connectRequestLoadingState) {
                    ConnectRequestLoadingState.CANCEL -> {
                        binding.cancelButton.startLoading()
                    }
                    else -> {
                        binding.cancelButton.stopLoading()
                    }
                }
            }
            else -> {
                binding.cancelButtonContainer.visibility = View.GONE
                binding.addButtonContainer.visibility = View.GONE
            }
        }
    }
    private fun setSharedInterests(item: SuggestedConnectionItem) {
        // matchingInterests must be non-null, or the !! throws. Only the first interest is shown;
        // for example, ["Hiking","Jazz"] shows "Hiking", and an empty list gives "" and hides the
        // label.
        val sharedInterest = if (item.suggestedConnection.matchingInterests!!.isNotEmpty()) item.suggestedConnection.matchingInterests!!.first() else ""
        if (sharedInterest.isNotEmpty()) {
            binding.sharedInterest.text = sharedInterest
            binding.sharedInterest.visibility = View.VISIBLE
        } else {
            binding.sharedInterest.visibility = View.GONE
        }
    }

    private fun setTitleView(localAttendee: LocalAttendee?) {
        // A null attendee leaves the title untouched, and a null companyPosition is passed on as
        // an empty string.
        if (localAttendee != null) {
            val profileTitle: String = localAttendee.companyPosition ?: ""
            setTextIfChangedOrHideIfNullOrEmpty(binding.title, profileTitle)
        }
    }

    private fun updateConnectButtonColors() {
        // Skipped when button is null. The normal and selected colours are both the primary
        // colour, so selection does not change the tint.
        binding.addButton.button?.apply {
            setDrawableColor(colorPrimary)
            setDrawableColorSelected(colorPrimary)
            refreshDrawableColor()
            setBorderColor(colorPrimary)
            setBorderColorSelected(colorPrimary)
        }
    }

    fun setConnection(item: SuggestedConnectionItem) {
        val attendee = item.suggestedConnection.attendee

        setSharedInterests(item)
        // Returning true consumes the long press, so the click listener below does not also fire.
        binding.root.setOnLongClickListener {
            item.onLongPressed.invoke(attendee)
            return@setOnLongClickListener true
        }
        binding.root.setOnClickListener {
            item.onProfileClicked.invoke(attendee)
        }

        binding.name.text = UserUtil.getName(
            binding.root.context,
            attendee.firstName,
            attendee.lastName
        )
        setTitleView(attendee)

        // The loader runs only when the URL or the first name differs from the last bind. For
        // example, rebinding the same attendee skips it, while a changed avatarUrl reloads it.
        if (avatarUrl != attendee.avatarUrl || avatarFirstName != attendee.firstName) {
            avatarUrl = attendee.avatarUrl
            avatarFirstName = attendee.firstName
            ActionBarUtil.setAvatarThumbnail(binding.root.context, binding.avatar, attendee.avatarUrl, attendee.firstName, loadSmallImage)
        }

        setConnectButtons(attendee, item.connectRequestLoadingState, item.suggestedConnection.connectionType, item.onAddClicked, item.onCancelClicked)
        // This is reapplied after each bind.
        updateConnectButtonColors()
    }
}
