/*
 * Holds one leaderboard entry; fullName is required, score starts at zero and visible at true.
 */
package com.sydato.android.rest.model.leaderboard

data class LeaderboardUser(
    var id: String? = null,
    var avatarUrl: String? = null,
    var firstName: String? = null,
    var fullName: String,
    var score: Int = 0,
    var visible: Boolean = true,
)
