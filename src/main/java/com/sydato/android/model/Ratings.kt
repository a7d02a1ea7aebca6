package com.sydato.android.model

import com.google.gson.annotations.SerializedName

/**
 * The ratings an object (a guide, a point of interest, a session) has: their average in stars and
 * how many were given.
 */
data class Ratings(
    @SerializedName("average_rating") val averageRating: Float,
    @SerializedName("rating_count") val ratingCount: Int,
)
