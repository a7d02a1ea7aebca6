/*
 * Leaderboard settings with the earning actions held as a list instead of the response's keyed
 * map.
 */
package com.sydato.android.rest.model.leaderboard

data class LeaderboardSettings(
    val scoringEntity: Int,
    val howToEarnPointsActions: List<LeaderboardAction>,
    val isActive: Boolean
)
