/*
 * Fills one guest row with name, company and position, an avatar thumbnail and a remove button
 * that passes the guest's attendee to the guest's own callback. The holder remembers the last
 * avatar URL and first name it loaded, so rebinding a recycled row to the same guest skips the
 * image request.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.view

import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ViewAdhocGuestItemBinding
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

class AdhocGuestListItemViewHolder(
    private val binding: ViewAdhocGuestItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both start null and are updated only when bind requests a new thumbnail.
     */
    private var avatarUrl: String? = null
    private var avatarFirstName: String? = null
    /**
     * Decided once per holder, so later network changes don't affect rows already created.
     */
    private var shouldLoadSmallImage: Boolean

    init {
        // Use small avatar images on slow connections or lower-density displays
        shouldLoadSmallImage = (
            !NetworkUtil.isConnectedFast(binding.root.context) ||
            !DisplayUtil.isXHighDensityDisplay(binding.root.context)
        )
    }

    fun bind(guest: AdhocGuest) {
        binding.name.text = guest.name
        binding.title.text = guest.companyAndPosition

        // Only reload the avatar when its source data changed
        if (guest.avatarUrl != avatarUrl || guest.firstName != avatarFirstName) {
            avatarUrl = guest.avatarUrl
            avatarFirstName = guest.firstName

            ActionBarUtil.setAvatarThumbnail(
                binding.root.context,
                binding.avatar,
                guest.avatarUrl,
                guest.firstName,
                shouldLoadSmallImage
            )
        }

        // Reassigned on every bind so a recycled row calls back with its current guest, not the
        // one it showed before.
        binding.remove.setOnClickListener {
            guest.onRemoveClicked(guest.attendee)
        }
    }
}
