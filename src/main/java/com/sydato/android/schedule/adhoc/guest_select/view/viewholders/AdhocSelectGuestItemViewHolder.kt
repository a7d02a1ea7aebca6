/*
 * Binds one attendee row: name, company and position, an avatar, and add or remove buttons. The
 * avatar reloads only when its URL or first name differs from the values cached at the last bind,
 * since holders are reused across rows. Clicks go to the item's callbacks, and isSelected picks
 * which button shows.
 */
package com.sydato.android.schedule.adhoc.guest_select.view.viewholders

import android.view.View
import com.sydato.android.databinding.ViewAdhocGuestSelectAttendeeBinding
import com.sydato.android.schedule.adhoc.guest_select.model.AdhocGuestSelectItem
import com.sydato.module_common.setTextIfChanged
import com.sydato.module_common.setTextIfChangedOrHideIfNullOrEmpty
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

class AdhocSelectGuestItemViewHolder(val binding: ViewAdhocGuestSelectAttendeeBinding) :
    BaseAdhocListItemViewHolder(binding.root) {

    private var shouldLoadSmallImage: Boolean
    private var avatarUrl: String? = null
    private var avatarFirstName: String? = null

    init {
        // Set once per holder: small images are used when the connection is not fast or the
        // display is not extra-high density.
        shouldLoadSmallImage = !NetworkUtil.isConnectedFast(itemView.context) ||
                !DisplayUtil.isXHighDensityDisplay(itemView.context)
    }

    fun bind(item: AdhocGuestSelectItem.AttendeeItem) {

        val attendee = item.attendee

        binding.name.setTextIfChanged(item.name)

        binding.title.setTextIfChangedOrHideIfNullOrEmpty(item.companyAndPosition)

        if (attendee.avatarUrl != avatarUrl ||
            attendee.firstName != avatarFirstName
        ) {
            avatarUrl = attendee.avatarUrl
            avatarFirstName = attendee.firstName
            ActionBarUtil.setAvatarThumbnail(
                binding.root.context, binding.avatar,
                attendee.avatarUrl, attendee.firstName, shouldLoadSmallImage
            )
        }

        // Listeners are reset on every bind, so a recycled holder calls the current item's
        // callbacks and not a previous one's.
        binding.added.setOnClickListener { item.onRemoveClicked.invoke() }

        binding.add.setOnClickListener { item.onAddClicked.invoke() }

        binding.add.visibility = if (item.isSelected) View.GONE else View.VISIBLE
        binding.added.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
