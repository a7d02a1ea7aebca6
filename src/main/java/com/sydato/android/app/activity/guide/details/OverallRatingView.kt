/*
 * Shows the rating prompt and the average stars. The prompt depends on whether the current user
 * has already rated, and the stars appear only when totals are given.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewDetailsRatingBinding
import com.sydato.android.model.Ratings

class OverallRatingView : FrameLayout {
    private val binding: ViewDetailsRatingBinding = ViewDetailsRatingBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun update(currentUserRating: Int?, totalRating: Ratings?) {
        // A rating of 0 or null counts as not rated, so the text falls back to RATE_THIS. A rating
        // of 4 is passed as CHANGE_RATING's format argument.
        if (currentUserRating != null && currentUserRating > 0) {
            binding.text.setText(context.getString(R.string.CHANGE_RATING, currentUserRating))
        } else {
            binding.text.setText(R.string.RATE_THIS)
            binding.text.setContentDescription(context.getString(R.string.RATE_THIS));
        }

        if (totalRating != null) {
            binding.stars.visibility = VISIBLE
            binding.stars.setRating(totalRating.averageRating)
        } else {
            binding.stars.visibility = GONE
        }
    }
}
