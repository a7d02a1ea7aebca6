/*
 * Holds the leaderboard users for the UI, an empty list by default.
 */
package com.sydato.android.leaderboard

data class LeaderboardUIState(val users: List<LeaderboardUserItem> = emptyList())
