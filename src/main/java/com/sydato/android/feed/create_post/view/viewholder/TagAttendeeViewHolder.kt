/*
 * Fills a tag-attendee row with the attendee's name, a position and company subtitle, and an
 * avatar thumbnail, and passes row clicks to the item's callback. The image-size choice is made
 * once at construction and reused for every bind, so a recycled holder keeps it even if the
 * connection changes later.
 */
package com.sydato.android.feed.create_post.view.viewholder

import android.text.TextUtils
import android.view.View
import com.sydato.android.databinding.ViewTagAttendeeBinding
import com.sydato.android.feed.create_post.model.TagAttendeeItem
import com.sydato.attendees.data.LocalAttendee
import com.sydato.models.util.UserUtil
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.NetworkUtil

class TagAttendeeViewHolder(private val binding: ViewTagAttendeeBinding) :
    BaseTagAttendeeViewHolder(binding.root) {
    private var shouldLoadSmallImage: Boolean = false

    init {
        // Small images are chosen when the connection isn't fast or the display isn't extra-high
        // density; either condition alone is enough.
        shouldLoadSmallImage = !NetworkUtil.isConnectedFast(binding.root.context)
            || !DisplayUtil.isXHighDensityDisplay(binding.root.context)
    }

    private fun setTitleView(attendee: LocalAttendee?) {
        // With a null attendee the title view is left as it is, keeping whatever an earlier bind
        // set.
        if (attendee != null) {
            val titleElements: MutableList<String?> = ArrayList()
            val profile = attendee.appProfile

            if (profile != null) {
                if (!TextUtils.isEmpty(profile.position)) {
                    titleElements.add(profile.position)
                }
                if (!TextUtils.isEmpty(profile.company)) {
                    titleElements.add(profile.company)
                }
            }

            if (!titleElements.isEmpty()) {
                // Empty parts are skipped, so a position with no company shows just the position,
                // and both show as "position, company".
                binding.title.text = TextUtils.join(", ", titleElements)
                binding.title.visibility = View.VISIBLE
            } else {
                binding.title.visibility = View.GONE
            }
        }
    }

    fun bind(item: TagAttendeeItem.Attendee) {
        binding.name.text = UserUtil.getName(binding.root.context, item.attendee.firstName, item.attendee.lastName)
        setTitleView(item.attendee)

        ActionBarUtil.setAvatarThumbnail(
            binding.root.context,
            binding.avatar,
            item.attendee.avatarUrl,
            item.attendee.firstName,
            shouldLoadSmallImage
        )

        // The listener is replaced on each bind, so a recycled row reports the attendee it
        // currently shows.
        binding.root.setOnClickListener {
            item.onClicked(item.attendee)
        }
    }
}
