/*
 * Holds one leaderboard row: rank, optional id, names, score and nullable click callback.
 */
package com.sydato.android.feature.leaderboard.model

data class LeaderboardUserUIState(
    val rank: Int,
    var id: String? = null,
    var avatarUrl: String?,
    var firstName: String?,
    var fullName: String,
    var score: Int,
    val onClicked: (() -> Unit)?,
)
