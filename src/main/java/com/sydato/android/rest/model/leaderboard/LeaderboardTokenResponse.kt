/*
 * Gson shape of a reply that carries a single firebase_token string.
 */
package com.sydato.android.rest.model.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardTokenResponse(
    @SerializedName("firebase_token") val token: String
)
