/*
 * Binds a connected-attendee row: full name, company position, avatar thumbnail, and a chat button
 * painted in the theme's primary colors. The avatar size choice and the button colors are computed
 * once per holder, then reused on every bind as the holder is recycled.
 */
package com.sydato.android.feature.own_profile.view.recyclerview.viewholders

import com.sydato.android.databinding.ViewOwnProfileConnectionBinding
import com.sydato.android.feature.own_profile.view.recyclerview.ConnectedAttendeeListItem
import com.sydato.attendees.R
import com.sydato.attendees.data.LocalAttendee
import com.sydato.models.util.UserUtil
import com.sydato.module_common.setTextIfChangedOrHideIfNullOrEmpty
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

open class ConnectedAttendeeItemViewHolder constructor(private val binding: ViewOwnProfileConnectionBinding)
    : BaseConnectionListItemViewHolder(binding.root) {

    /**
     * Full-size avatars load only when the network is fast and the display is extra-high density.
     * This is checked once at construction, so a recycled holder keeps that choice.
     */
    private var shouldLoadSmallImage = !(NetworkUtil.isConnectedFast(binding.root.context) && DisplayUtil.isXHighDensityDisplay(binding.root.context))
    private val buttonPrimaryTextColor = AppThemeUtil.getColor(binding.root.context, R.color.button_primary_text)
    private val buttonPrimaryBackgroundColor = AppThemeUtil.getColor(binding.root.context, R.color.button_primary_bgd)

    private fun setTitleView(attendee: LocalAttendee?) {
        // With a null attendee the title keeps whatever the previous bind set; a null position is
        // passed on as an empty string.
        attendee?.let {
            binding.title.setTextIfChangedOrHideIfNullOrEmpty(attendee.companyPosition ?: "")
        }
    }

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
        binding.name.text = UserUtil.getName(binding.root.context, item.attendee.firstName, item.attendee.lastName)
        setTitleView(item.attendee)
        ActionBarUtil.setAvatarThumbnail(
            binding.root.context,
            binding.avatar,
            item.attendee.avatarUrl,
            item.attendee.firstName,
            shouldLoadSmallImage
        )

        // Listeners are replaced on every bind, so a recycled row reports the attendee it now
        // shows.
        binding.root.setOnClickListener { item.onProfileClicked(item.attendee) }
        binding.chatButton.setOnClickListener { item.onChatClicked(item.attendee) }
        updatePrimaryButtonColors(binding.chatButton)
    }
}
