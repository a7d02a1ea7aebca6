/*
 * Immutable holder for an earning-history list, which is empty unless one is given.
 */
package com.sydato.android.leaderboard

data class LeaderboardEarningHistoryState(val earnings: List<LeaderboardUserActionItem> = emptyList())
