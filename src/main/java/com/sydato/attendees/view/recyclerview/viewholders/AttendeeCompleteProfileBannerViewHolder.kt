/*
 * Binds the banner that asks the user to complete their profile. It colours the banner and routes
 * its two buttons to the item's callbacks. It then picks the message and which avatar area to show
 * from whether the item has an avatar.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import android.view.View
import com.sydato.attendees.R
import com.sydato.attendees.databinding.ViewAttendeeCompleteProfileBannerBinding
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil

class AttendeeCompleteProfileBannerViewHolder(
    private val binding: ViewAttendeeCompleteProfileBannerBinding
) : BaseAttendeeListItemViewHolder(binding.root) {


    fun bind(item: AttendeeListItem.CompleteProfileBanner) {
        binding.root.setBackgroundColor(
            AppThemeUtil.getColor(binding.root.context, R.color.badge_bgd)
        )

        binding.bannerText.setTextColor(
            AppThemeUtil.getColor(binding.root.context, R.color.badge_text)
        )

        // Listeners are set again on each bind because a reused holder would otherwise still call
        // the previous item's callbacks.
        binding.buttonLater.setOnClickListener { item.onLaterClicked() }
        binding.buttonUpdateNow.setOnClickListener { item.onUpdateNowClicked() }

        if (item.avatar.isNullOrEmpty()) {
            binding.bannerText.text =
                binding.root.context.getString(R.string.ATTENDEES_UPDATE_PROFILE_BANNER_IMAGE_AND_CONTACT)
        } else {
            binding.bannerText.text =
                binding.root.context.getString(R.string.ATTENDEES_UPDATE_PROFILE_BANNER_CONTACT)

            // The picture comes from the current-user globals rather than from the item, so
            // CURRENT_USER must be non-null whenever the item has an avatar.
            ActionBarUtil.setAvatar(
                binding.root.context,
                binding.avatarImage,
                GlobalsUtil.CURRENT_USER!!.avatar,
                GlobalsUtil.CURRENT_USER!!.firstName
            )
        }

        // Exactly one of the two avatar views is visible, chosen by the same avatar check as the
        // message above.
        binding.avatar.visibility = if (item.avatar.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.avatarEmpty.visibility = if (item.avatar.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
