/*
 * Binds one card of the suggested-connections strip, which holds a first connection and an
 * optional second one. Colour, rounded outline and width are set once in init because they don't
 * depend on the data. onBind then fills the slots and hides the second slot and its keyline when
 * it is absent.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import android.view.View
import com.sydato.attendees.R
import com.sydato.attendees.databinding.ViewSuggestedConnectionPairBinding
import com.sydato.attendees.view.recyclerview.model.SuggestedConnectionPair
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.RoundedCornerOutlineProvider
import com.sydato.util.DimensionUtil
import timber.log.Timber

class SuggestedConnectionPairViewHolder(
    private val binding: ViewSuggestedConnectionPairBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    private val backgroundColor =
        AppThemeUtil.getColor(binding.root.context, R.color.card_bgd)

    init {
        binding.content.setBackgroundColor(backgroundColor)
        binding.content.outlineProvider = RoundedCornerOutlineProvider(binding.root.context)
        setWidth()
    }

    private fun setWidth() {
        // 80% of the screen width, capped at 600dp
        val screenWidth80Percent = binding.root.resources.displayMetrics.widthPixels * 0.8f
        // For example, a screen 1080px wide at density 3 gives 864px against a 1800px cap, so the
        // card is 864px wide.
        val maxWidth = DimensionUtil.dpToPx(binding.root.context, 600f)
        val adjustedWidth = minOf(screenWidth80Percent.toInt(), maxWidth)

        binding.root.layoutParams.width = adjustedWidth
    }

    fun onBind(pair: SuggestedConnectionPair) {
        // These are debug logs only and don't affect the binding.
        Timber.d("onBind =====START")

        Timber.d("onBind connection1 ${pair.connection1.suggestedConnection.attendee.firstName} ${pair.connection1.suggestedConnection.attendee.lastName}")
        Timber.d("onBind connection2 ${pair.connection2?.suggestedConnection?.attendee?.firstName} ${pair.connection2?.suggestedConnection?.attendee?.lastName}")

        Timber.d("onBind connection1 type=${pair.connection1.suggestedConnection.connectionType}")
        Timber.d("onBind connection2 type=${pair.connection2?.suggestedConnection?.connectionType}")

        Timber.d("onBind =====END")

        binding.suggestedConnection1.setConnection(pair.connection1)

        // Both branches set visibility explicitly, because a reused card may still show the
        // previous pair's second slot.
        if (pair.connection2 != null) {
            binding.suggestedConnection2.visibility = View.VISIBLE
            binding.suggestedConnection2.setConnection(pair.connection2)
            binding.keyline.visibility = View.VISIBLE
        } else {
            binding.suggestedConnection2.visibility = View.GONE
            binding.keyline.visibility = View.GONE
        }
    }
}
