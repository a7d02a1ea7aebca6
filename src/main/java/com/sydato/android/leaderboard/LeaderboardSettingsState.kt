/*
 * Holds leaderboard settings, defaulting to scoring entity -1, no actions, and active.
 */
package com.sydato.android.leaderboard

data class LeaderboardSettingsState(
    val settings: LeaderboardSettings = LeaderboardSettings(-1, emptyList(), true)
)
