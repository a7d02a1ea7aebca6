package com.sydato.android.leaderboard

// Models a user's leaderboard action item
data class LeaderboardUserActionItem(var action: LeaderboardActionType? = null, var createdAt: String? = null, var points: Int = 0)
