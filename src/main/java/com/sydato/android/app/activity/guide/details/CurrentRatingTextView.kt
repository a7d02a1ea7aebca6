/*
 * A text view that writes an object's average rating and its rating count into one formatted line.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.android.model.Ratings

/** The average rating of an object and how many ratings it has, as one line. */
class CurrentRatingTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setText(ratings: Ratings) {
        // The average is the first format argument and the count the second, both from the given
        // Ratings.
        text = context.getString(R.string.CURRENT_RATING, ratings.averageRating, ratings.ratingCount)
    }
}
