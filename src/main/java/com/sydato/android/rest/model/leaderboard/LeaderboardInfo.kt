package com.sydato.android.rest.model.leaderboard

import T6.O_2
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Groups the leaderboard settings with the users value.
 */
@StabilityInferred(parameters = 0)
data class LeaderboardInfo(
    val settings: LeaderboardSettings,
    val users: O_2,
)
