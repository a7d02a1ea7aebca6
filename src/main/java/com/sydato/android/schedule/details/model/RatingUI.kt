/*
 * Pairs the current user's own rating, which may be null, with the overall ratings.
 */
package com.sydato.android.schedule.details.model

import com.sydato.android.model.Ratings

data class RatingUI(
    val currentUserRating: Int?,
    val totalRating: Ratings?
)
