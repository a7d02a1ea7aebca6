package com.sydato.android.rest.model.leaderboard

import androidx.compose.runtime.internal.StabilityInferred

/**
 * App-side settings where the actions are a list rather than the keyed map in the response.
 */
@StabilityInferred(parameters = 0)
data class LeaderboardSettings(
    val scoringEntity: Int,
    val howToEarnPointsActions: List<LeaderboardAction>,
    val isActive: Boolean
)
