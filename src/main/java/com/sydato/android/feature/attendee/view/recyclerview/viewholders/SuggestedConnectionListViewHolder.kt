/*
 * Shows suggested connections as a horizontally scrolling list nested inside a row of the attendee
 * list. The adapter, layout manager, spacing, animator setting and touch handling are set up once
 * in init. Each bind only hands a new list of pairs to that same adapter.
 */
package com.sydato.android.feature.attendee.view.recyclerview.viewholders

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sydato.android.databinding.ViewSuggestedConnectionBinding
import com.sydato.android.feature.attendee.view.recyclerview.SuggestedConnectionPairAdapter
import com.sydato.android.feature.attendee.view.recyclerview.model.AttendeeListItem
import com.sydato.attendees.R
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.util.DimensionUtil

class SuggestedConnectionListViewHolder(
    private val binding: ViewSuggestedConnectionBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    private val adapter = SuggestedConnectionPairAdapter(binding.root.context)
    /**
     * The tint is the primary button colour passed through ColorUtil.adjustAlpha with 0.2. It is
     * applied to the root at the end of init.
     */
    private val backgroundColor = ColorUtil.adjustAlpha(
        AppThemeUtil.getColor(binding.root.context, R.color.button_primary_bgd),
        0.2f
    )

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.root.context, RecyclerView.HORIZONTAL, false
        )
        binding.recyclerView.addItemDecoration(SpacesItemDecoration())

        // Disable change animations
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // On each touch-down the nested list asks its ancestors not to intercept the gesture, so a
        // horizontal swipe stays with this list instead of being taken by an enclosing scroller.
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }

                // Returning false never claims the event, so the RecyclerView still scrolls and
                // its items still receive clicks.
                return false
            }

            override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}

        })

        binding.root.setBackgroundColor(backgroundColor)
    }

    fun bind(item: AttendeeListItem.SuggestedConnectionPairListItem) {
        adapter.submitList(item.suggestedConnections)
    }

    inner class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        private val space = DimensionUtil.dpToPx(binding.root.context, 16F)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item, including the last one, gets 16dp of space on its right and none on the
            // other sides.
            outRect.right = space
        }
    }
}
