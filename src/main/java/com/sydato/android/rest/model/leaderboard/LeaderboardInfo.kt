/*
 * Pairs leaderboard settings with the users shown on the leaderboard.
 */
package com.sydato.android.rest.model.leaderboard

data class LeaderboardInfo(
    val settings: LeaderboardSettings,
    val users: List<LeaderboardUser>,
)
