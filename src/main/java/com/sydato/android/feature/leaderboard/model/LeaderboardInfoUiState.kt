package com.sydato.android.feature.leaderboard.model

import T6.UserList

/**
 * Snapshot for the leaderboard info screen; users is a UserList, scoringEntity an Int.
 */
data class LeaderboardInfoUiState(
    val scoringEntity: Int,
    val howToEarnPointsActions: List<HowToEarnPointsItem>,
    val isActive: Boolean,
    val users: UserList
)
