/*
 * Renders one connected attendee row: bind fills name, position and avatar from the item's
 * attendee, routes row and chat-button clicks to the item's callbacks, and repaints the chat
 * button with theme colors. Avatar size and both colors are settled once when the holder is built,
 * so each bind only updates views and swaps listeners.
 */
package com.sydato.android.feature.own_profile.connections.view.recyclerview.viewholders

import com.sydato.android.databinding.ViewOwnProfileConnectionBinding
import com.sydato.android.feature.own_profile.connections.model.ConnectedAttendeeListItem
import com.sydato.attendees.R
import com.sydato.attendees.data.LocalAttendee
import com.sydato.models.util.UserUtil
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.setTextIfChangedOrHideIfEmptyOrNull
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

open class ConnectedAttendeeItemViewHolder(private val binding: ViewOwnProfileConnectionBinding) :
    BaseConnectionListItemViewHolder(binding.root) {

    // Small avatars on slow connections or lower-density displays
    private var shouldLoadSmallImage = !NetworkUtil.isConnectedFast(binding.root.context)
            || !DisplayUtil.isXHighDensityDisplay(binding.root.context)

    /**
     * Read once from the root view's context and reused on every bind.
     */
    private val buttonPrimaryTextColor = AppThemeUtil.getColor(binding.root.context,
            R.color.button_primary_text)
    private val buttonPrimaryBackgroundColor = AppThemeUtil.getColor(binding.root.context,
            R.color.button_primary_bgd)

    private fun setTitleView(attendee: LocalAttendee?) {
        if (attendee != null) {
            // A missing position becomes an empty string; a null attendee leaves the title as it
            // was.
            val position = attendee.companyPosition ?: ""
            binding.title.setTextIfChangedOrHideIfEmptyOrNull(position)
        }
    }

    /**
     * Each setter is skipped when the button is null; one text color serves the text and both
     * drawable states, and one background color serves both border states.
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

    fun bind(item: ConnectedAttendeeListItem.AttendeeItem) {
        binding.apply {
            name.setText(UserUtil.getName(root.context, item.attendee.firstName, item.attendee.lastName))
            setTitleView(item.attendee)

            ActionBarUtil.setAvatarThumbnail(
                    root.context, avatar,
                    item.attendee.avatarUrl,
                    item.attendee.firstName,
                    shouldLoadSmallImage)

            // Replaced on each bind so a recycled holder reports the attendee it now shows.
            root.setOnClickListener {
                item.onProfileClicked(item.attendee)
            }

            chatButton.setOnClickListener {
                item.onChatClicked(item.attendee)
            }
            updatePrimaryButtonColors(binding.chatButton)
        }
    }

}
