/*
 * Binds a card that holds one or two suggested connections. The card width is set once at
 * creation. Each bind logs both names and types, fills the first slot, and shows or hides the
 * second slot together with its keyline.
 */
package com.sydato.android.feature.attendee.view.recyclerview.viewholders

import android.view.View
import com.sydato.android.databinding.ViewSuggestedConnectionPairBinding
import com.sydato.android.feature.attendee.view.recyclerview.model.SuggestedConnectionPair
import com.sydato.attendees.R
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.RoundedCornerOutlineProvider
import com.sydato.util.DimensionUtil
import kotlin.math.min
import timber.log.Timber

class SuggestedConnectionPairViewHolder(
    private val binding: ViewSuggestedConnectionPairBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    private val backgroundColor = AppThemeUtil.getColor(binding.root.context, R.color.card_bgd)

    init {
        binding.content.setBackgroundColor(backgroundColor)
        binding.content.outlineProvider = RoundedCornerOutlineProvider(binding.root.context)

        setWidth()
    }

    // Use 80% of the screen width, capped at 600dp
    private fun setWidth() {
        // Example: a 1080px-wide screen gives 864px. At density 3, 600dp is 1800px, so 864 is
        // used; on wide screens the 600dp cap wins instead.
        val insets = binding.root.resources.displayMetrics.widthPixels * 0.8F
        val maxWidth = DimensionUtil.dpToPx(binding.root.context, 600F)
        val widthToUse = min(insets.toInt(), maxWidth)
        // The width is set only here, at construction, and is not recomputed on each bind.
        binding.root.layoutParams.width = widthToUse
    }

    fun onBind(pair: SuggestedConnectionPair) {
        Timber.d("onBind =====START")
        Timber.d("onBind connection1 ${pair.connection1.suggestedConnection.attendee.firstName} ${pair.connection1.suggestedConnection.attendee.lastName}")
        Timber.d("onBind connection2 ${pair.connection2?.suggestedConnection?.attendee?.firstName} ${pair.connection2?.suggestedConnection?.attendee?.lastName}")

        Timber.d("onBind connection1 type=${pair.connection1.suggestedConnection.connectionType}")
        Timber.d("onBind connection2 type=${pair.connection2?.suggestedConnection?.connectionType}")
        Timber.d("onBind =====END")

        binding.suggestedConnection1.setConnection(pair.connection1)
        // Hiding slot two and the keyline with GONE lets a single-connection card collapse instead
        // of leaving blank space.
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
