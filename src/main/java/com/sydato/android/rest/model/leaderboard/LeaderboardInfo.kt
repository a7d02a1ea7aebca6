package com.sydato.android.rest.model.leaderboard

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Groups the leaderboard settings with the users value.
 */
@StabilityInferred(parameters = 0)
data class LeaderboardInfo(
    val settings: LeaderboardSettings,
    val users: List<LeaderboardUser>,
)
