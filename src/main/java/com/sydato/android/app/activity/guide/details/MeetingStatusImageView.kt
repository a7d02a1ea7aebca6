/*
 * Status icon for a meeting guest. setState maps a MeetingStatus to the visibility of the image
 * and the spinner, then to an icon background and its tint. Owner and accepted share the check
 * icon and the success colour, rejected gets the cancel icon in the danger colour, and pending
 * gets the question icon in a secondary colour. Loading hides the icon and shows the spinner.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewMeetingStatusImageBinding
import com.sydato.ui.util.AppThemeUtil

class MeetingStatusImageView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
    enum class MeetingStatus(val status: String) {
        ACCEPTED_STATUS("Accepted"), REJECTED_STATUS("Rejected"), PENDING_STATUS("Pending"), OWNER_STATUS("Owner"), LOADING_STATUS("Loading")
    }

    /**
     * The two-argument inflate attaches the layout directly to this view.
     */
    private val binding = ViewMeetingStatusImageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * LOADING_STATUS sets no drawable, so the hidden image keeps its previous background.
     */
    private fun setDrawable(meetingStatus: MeetingStatus) {
        when (meetingStatus) {
            MeetingStatus.ACCEPTED_STATUS, MeetingStatus.OWNER_STATUS -> {
                binding.image.background = context.getDrawable(R.drawable.ic_check_encircled_filled_24)
            }
            MeetingStatus.REJECTED_STATUS -> {
                binding.image.background = context.getDrawable(R.drawable.ic_cancel_encircled_filled_24)
            }
            MeetingStatus.PENDING_STATUS -> {
                binding.image.background = context.getDrawable(R.drawable.ic_question_encircled_filled_24)
            }
            else -> { }
        }
    }

    private fun setImageVisibility(meetingStatus: MeetingStatus) {
        when (meetingStatus) {
            MeetingStatus.ACCEPTED_STATUS,
            MeetingStatus.REJECTED_STATUS,
            MeetingStatus.PENDING_STATUS,
            MeetingStatus.OWNER_STATUS -> {
                binding.image.visibility = VISIBLE
            }
            else -> binding.image.visibility = GONE
        }
    }

    private fun setLoadingVisibility(meetingStatus: MeetingStatus) {
        when (meetingStatus) {
            MeetingStatus.LOADING_STATUS -> this.binding?.spinner?.visibility = VISIBLE
            else -> this.binding?.spinner?.visibility = GONE
        }
    }

    /**
     * Tints whatever background the image currently holds. For LOADING_STATUS the previous tint is
     * left in place.
     */
    private fun setTint(meetingStatus: MeetingStatus) {
        when (meetingStatus) {
            MeetingStatus.ACCEPTED_STATUS, MeetingStatus.OWNER_STATUS -> {
                this.binding.image.background.setTint(
                    AppThemeUtil.getColor(
                        context,
                        R.color.success_primary
                    )
                )
            }
            MeetingStatus.REJECTED_STATUS -> {
                this.binding.image.background.setTint(
                    AppThemeUtil.getColor(
                        context,
                        R.color.danger_primary
                    )
                )
            }
            MeetingStatus.PENDING_STATUS -> this.binding.image.background.setTint(
                AppThemeUtil.getColor(
                    context,
                    R.color.app_bgd_icon_secondary
                )
            )
            else -> { }
        }
    }

    /**
     * setDrawable must run before setTint, or the colour lands on the previous drawable. The two
     * visibility steps do not depend on the drawable.
     */
    fun setState(state: MeetingStatus) {
        setImageVisibility(state)
        setLoadingVisibility(state)
        setDrawable(state)
        setTint(state)
    }
}
