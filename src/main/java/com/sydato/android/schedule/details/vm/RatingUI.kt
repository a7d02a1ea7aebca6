/*
 * Pairs the current user's optional rating with the optional aggregate Ratings for display.
 */
package com.sydato.android.schedule.details.vm

import com.sydato.android.model.Ratings

data class RatingUI(
    val currentUserRating: Int?,
    val totalRating: Ratings?,
)
