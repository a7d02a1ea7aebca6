package com.sydato.android.leaderboard

// Representation of the leaderboard settings with actions in a list instead of a map
data class LeaderboardSettings(val scoringEntity: Int, val actions: List<LeaderboardAction>, val isActive: Boolean)
