/*
 * Fills one guest row with the name, position, owner badge, avatar and a status icon whose
 * drawable and tint follow the invitation status. bind runs on every reuse of the holder and
 * resets the click listener, badge and icon from the new item, so no value is left over from the
 * previous guest. The choice of avatar size is made once per holder from network speed and screen
 * density, not on each bind.
 */
package com.sydato.android.schedule.details.view

import android.view.View

import com.sydato.android.R
import com.sydato.android.databinding.ViewDetailsGuestItemBinding
import com.sydato.android.schedule.details.model.AdhocGuestDetailsListItem
import com.sydato.android.schedule.details.model.AdhocInvitationStatus
import com.sydato.models.util.UserUtil
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

internal class AdhocGuestViewHolder(
    val binding: ViewDetailsGuestItemBinding
) : BaseGuestListItemViewHolder(binding.root) {

    private val context = binding.root.context
    /**
     * True unless the connection is fast and the screen is extra-high density, so only that pair
     * gets the large avatar. It is computed once at holder creation, so a later network change
     * only affects new holders.
     */
    private var shouldLoadSmallImage =
        !NetworkUtil.isConnectedFast(binding.root.context) || !DisplayUtil.isXHighDensityDisplay(binding.root.context)

    fun bind(guest: AdhocGuestDetailsListItem.Guest) {
        binding.name.text = UserUtil.getName(
            context,
            guest.details.adhocGuest.firstName,
            guest.details.adhocGuest.lastName
        )
        binding.title.text = guest.details.adhocGuest.companyPosition

        // Replaced on each bind so that a recycled row reports its current guest's details, not
        // the previous guest's.
        binding.root.setOnClickListener { guest.onClick(guest.details) }

        // Set in both branches so a recycled row never keeps a badge from an owner it showed
        // before.
        binding.ownerBadge.visibility = if (guest.details.status == AdhocInvitationStatus.OWNER_STATUS) {
            View.VISIBLE
        } else {
            View.GONE
        }

        ActionBarUtil.setAvatarThumbnail(
            binding.root.context,
            binding.avatar,
            guest.details.adhocGuest.avatarUrl,
            guest.details.adhocGuest.firstName,
            shouldLoadSmallImage
        )

        // Order matters: setTint tints whatever background setDrawable just installed, so swapping
        // these calls would tint the previous drawable.
        setImageVisibility(guest.details.status)
        setDrawable(guest.details.status)
        setTint(guest.details.status)
    }

    /**
     * A status outside these four hides the icon, and setDrawable and setTint then leave the old
     * background untouched.
     */
    private fun setImageVisibility(state: AdhocInvitationStatus) {
        binding.meetingStatusImage.visibility = when (state) {
            AdhocInvitationStatus.ACCEPTED_STATUS -> View.VISIBLE
            AdhocInvitationStatus.REJECTED_STATUS -> View.VISIBLE
            AdhocInvitationStatus.PENDING_STATUS -> View.VISIBLE
            AdhocInvitationStatus.OWNER_STATUS -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * OWNER_STATUS reuses the accepted check icon, and setTint gives it the same success color, so
     * owner and accepted differ only by the badge.
     */
    private fun setDrawable(state: AdhocInvitationStatus) {
        when (state) {
            AdhocInvitationStatus.ACCEPTED_STATUS -> binding.meetingStatusImage.background = context.getDrawable(R.drawable.ic_check_encircled_filled_24)
            AdhocInvitationStatus.REJECTED_STATUS -> binding.meetingStatusImage.background = context.getDrawable(R.drawable.ic_cancel_encircled_filled_24)
            AdhocInvitationStatus.PENDING_STATUS -> binding.meetingStatusImage.background = context.getDrawable(R.drawable.ic_question_encircled_filled_24)
            AdhocInvitationStatus.OWNER_STATUS -> binding.meetingStatusImage.background = context.getDrawable(R.drawable.ic_check_encircled_filled_24)
        }
    }

    /**
     * Colors: success for accepted and owner, danger for rejected, and a secondary icon color for
     * pending, each looked up through AppThemeUtil by resource id.
     */
    private fun setTint(state: AdhocInvitationStatus) {
        when (state) {
            AdhocInvitationStatus.ACCEPTED_STATUS -> binding.meetingStatusImage.background.setTint(
                AppThemeUtil.getColor(
                    context,
                    R.color.success_primary
                )
            )
            AdhocInvitationStatus.REJECTED_STATUS -> binding.meetingStatusImage.background.setTint(
                AppThemeUtil.getColor(
                    context,
                    R.color.danger_primary
                )
            )
            AdhocInvitationStatus.PENDING_STATUS -> binding.meetingStatusImage.background.setTint(
                AppThemeUtil.getColor(
                    context,
                    R.color.app_bgd_icon_secondary
                )
            )
            AdhocInvitationStatus.OWNER_STATUS -> binding.meetingStatusImage.background.setTint(
                AppThemeUtil.getColor(
                    context,
                    R.color.success_primary
                )
            )
        }
    }
}
