/*
 * Shows a horizontally scrolling strip of suggested connection pairs inside the vertical attendee
 * list. The holder builds its own adapter, layout manager, spacing and touch handling once in
 * init. Each bind only hands a new list to that adapter. A touch listener keeps the enclosing list
 * from taking over horizontal swipes.
 */
package com.sydato.attendees.view.recyclerview.viewholders

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.sydato.attendees.R
import com.sydato.attendees.databinding.ViewSuggestedConnectionBinding
import com.sydato.attendees.view.recyclerview.SuggestedConnectionPairAdapter
import com.sydato.attendees.view.recyclerview.model.AttendeeListItem
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.util.DimensionUtil

class SuggestedConnectionListViewHolder(
    private val binding: ViewSuggestedConnectionBinding
) : BaseAttendeeListItemViewHolder(binding.root) {

    /**
     * One nested adapter per holder is kept across binds, so rebinding replaces its list instead
     * of rebuilding the strip.
     */
    private val adapter = SuggestedConnectionPairAdapter(binding.root.context)

    /**
     * The strip background is the primary button colour passed through adjustAlpha with 0.2,
     * giving a faint tint.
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
        // Turning off change animations stops items from cross-fading when a new list updates them
        // in place; the cast is guarded because the animator may be some other type.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(
                false
            )
        }

        // On touch down, keep the parent from intercepting the touch
        // so the horizontal list receives the swipe
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    binding.recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false lets the nested list keep handling the gesture itself.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        binding.root.setBackgroundColor(backgroundColor)
    }

    fun bind(item: AttendeeListItem.SuggestedConnectionPairListItem) {
        adapter.submitList(item.suggestedConnections)
    }

    inner class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        private val space = DimensionUtil.dpToPx(binding.root.context, 16f)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item, the last one included, gets 16dp of space on its right side only.
            outRect.right = space
        }
    }
}
