/*
 * Describes one way to earn points; points default to zero when omitted.
 */
package com.sydato.android.feature.leaderboard.model

data class HowToEarnPointsItem(
    var title: String,
    var description: String,
    var isEveryTime: Boolean,
    var points: Int = 0
)
