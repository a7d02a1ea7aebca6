package com.sydato.android.rest.model.leaderboard

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Wraps the single token string sent back in firebase_token.
 */
@StabilityInferred(parameters = 1)
data class LeaderboardTokenResponse(
    @SerializedName("firebase_token") val token: String
)
