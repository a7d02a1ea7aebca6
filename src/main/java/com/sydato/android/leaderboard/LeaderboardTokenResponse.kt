/*
 * Gson reads the JSON "firebase_token" field into token.
 */
package com.sydato.android.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardTokenResponse(@SerializedName("firebase_token") val token: String)
