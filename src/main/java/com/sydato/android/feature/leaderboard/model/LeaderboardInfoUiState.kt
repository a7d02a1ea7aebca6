package com.sydato.android.feature.leaderboard.model

import com.sydato.android.rest.model.leaderboard.LeaderboardUser

/**
 * Snapshot for the leaderboard info screen; users is a List<LeaderboardUser>, scoringEntity an Int.
 */
data class LeaderboardInfoUiState(
    val scoringEntity: Int,
    val howToEarnPointsActions: List<HowToEarnPointsItem>,
    val isActive: Boolean,
    val users: List<LeaderboardUser>
)
