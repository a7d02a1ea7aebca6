/*
 * Binds the complete-profile banner row. It applies the theme colours, sends the Later and Update
 * Now taps to the item's callbacks, and chooses the message and the avatar view from whether the
 * item carries an avatar.
 */
package com.sydato.android.feature.attendee.view.recyclerview.viewholders

import android.view.View
import com.sydato.android.feature.attendee.view.recyclerview.model.AttendeeListItem
import com.sydato.attendees.R
import com.sydato.attendees.databinding.ViewAttendeeCompleteProfileBannerBinding
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil

class AttendeeCompleteProfileBannerViewHolder(
    private val binding: ViewAttendeeCompleteProfileBannerBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    fun bind(item: AttendeeListItem.CompleteProfileBanner) {
        binding.root.setBackgroundColor(AppThemeUtil.getColor(binding.root.context, R.color.badge_bgd))
        binding.bannerText.setTextColor(AppThemeUtil.getColor(binding.root.context, R.color.badge_text))
        binding.buttonLater.setOnClickListener {
            item.onLaterClicked()
        }
        binding.buttonUpdateNow.setOnClickListener {
            item.onUpdateNowClicked()
        }
        // An empty string counts the same as null, so both cases get the image-and-contact message
        // and the empty avatar placeholder.
        if (item.avatar.isNullOrEmpty()) {
            // User does not have an avatar
            binding.bannerText.text = binding.root.context.getString(R.string.ATTENDEES_UPDATE_PROFILE_BANNER_IMAGE_AND_CONTACT)
        } else {
            // The picture shown is the current user's avatar and first name from GlobalsUtil, not
            // item.avatar; CURRENT_USER must be non-null here or the !! throws.
            binding.bannerText.text = binding.root.context.getString(R.string.ATTENDEES_UPDATE_PROFILE_BANNER_CONTACT)
            // Display the avatar
            ActionBarUtil.setAvatar(
                binding.root.context,
                binding.avatarImage,
                GlobalsUtil.CURRENT_USER!!.avatar,
                GlobalsUtil.CURRENT_USER!!.firstName
            )
        }

        // Show/hide relevant nodes
        binding.avatar.visibility = if (!item.avatar.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The two visibilities are always opposites, so exactly one of avatar and avatarEmpty is
        // shown.
        binding.avatarEmpty.visibility = if (item.avatar.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
