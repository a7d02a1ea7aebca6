package com.sydato.android.leaderboard

// Models leaderboard item
data class LeaderboardUserItem(var id: String? = null, var avatarUrl: String? = null, var firstName: String? = null, var lastName: String? = null, var score: Int = 0, var visible: Boolean = true)
