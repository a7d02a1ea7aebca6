/*
 * Records one leaderboard action, its timestamp text and its points, which default to zero.
 */
package com.sydato.android.rest.model.leaderboard

data class LeaderboardUserAction(
    var action: LeaderboardActionType? = null,
    var createdAt: String? = null,
    var points: Int = 0,
)
