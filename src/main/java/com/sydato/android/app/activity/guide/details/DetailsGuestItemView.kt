/*
 * Renders one guest row. The base class binds the user, then the row asks GuestStatusContract for
 * that guest's meeting status, shows it as an icon and an owner badge, and opens the guest's
 * public profile on tap. The nested ViewHolder inflates the row and hands the contract to the
 * view, which must happen before setItem runs.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus
import com.sydato.android.databinding.ViewDetailsGuestItemBinding
import com.sydato.attendees.ViewHolderUser
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.User
import javax.inject.Inject

class DetailsGuestItemView(context: Context, attributeSet: AttributeSet?) : Hilt_DetailsGuestItemView(context, attributeSet) {

    /**
     * Set in ViewHolder's init; if it is still unset when setItem gets a non-null user, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var contract: GuestStatusContract


    interface GuestStatusContract {
        fun getInvitationStatus(guestId: Int): MeetingStatus
    }

    private val binding: ViewDetailsGuestItemBinding = ViewDetailsGuestItemBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject lateinit var publicProfileLauncher: PublicProfileLauncher

    /**
     * A null item only runs the base binding and leaves the status, badge and click listener as
     * they were.
     */
    override fun setItem(item: User?) {
        super.setItem(item)

        item?.let { user ->
            val status = contract.getInvitationStatus(user.id)

            binding.run {
                meetingStatusImage.setState(status)
                setOwnerBadge(status)

                // The binding has no setOnClickListener of its own, so this sets the listener of
                // the row view itself and the whole row opens the profile.
                setOnClickListener { publicProfileLauncher.start(context, user) }
            }

        }

    }

    private fun setOwnerBadge(meetingStatus: MeetingStatus) {
        if (meetingStatus == MeetingStatus.OWNER_STATUS) {
            binding.ownerBadge.visibility = View.VISIBLE
        } else binding.ownerBadge.visibility = View.GONE
    }

    class ViewHolder(context: Context, viewGroup: ViewGroup, contract: GuestStatusContract) :
        ViewHolderUser(LayoutInflater.from(context).inflate(R.layout.view_details_guest_item_item, viewGroup, false)) {
        /**
         * The as? cast yields null when the layout root is not a DetailsGuestItemView, which
         * leaves contract unset.
         */
        init {
            (super.itemView as? DetailsGuestItemView)?.contract = contract
        }
    }
}
