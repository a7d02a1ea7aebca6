/*
 * Fills in the layout, title and button texts that the yes/no dialog base asks for. It then starts
 * the star bar at the given user rating, and shows or hides the total rating text depending on
 * whether one was passed.
 */
package com.sydato.android.app.fragment

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.CurrentRatingTextView
import com.sydato.android.model.Ratings

/**
 * currentUserRating sets the initial stars; a null totalRating hides the total rating text. The
 * defaults give the no-argument constructor that the system uses to restore the dialog.
 */
class RateDialogFragment(private val currentUserRating: Int = 0, private val totalRating: Ratings? = null) : YesNoDialogFragment() {

    private lateinit var starRatingView: RatingBar

    private lateinit var totalRatingView: CurrentRatingTextView

    override fun getLayout(): Int {
        return R.layout.view_details_myrating
    }

    override fun getTitle() = R.string.MY_RATING

    override fun getPositiveText() = R.string.RATE_BUTTON

    override fun getNegativeText() = R.string.CANCEL

    /**
     * Truncates the bar's float value, so 3.5 stars read as 3. It can only be read after
     * onViewCreated has set the lateinit bar.
     */
    val starRating: Int get() = starRatingView.rating.toInt()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        starRatingView = view.findViewById(R.id.stars)
        // The stars are reset from the constructor value each time the view is created.
        starRatingView.rating = currentUserRating.toFloat()

        totalRatingView = view.findViewById(R.id.totalRating)

        totalRating?.let {
            view.visibility = View.VISIBLE
            totalRatingView.setText(totalRating)
        } ?: run {
            totalRatingView.visibility = View.GONE
        }
    }
}
