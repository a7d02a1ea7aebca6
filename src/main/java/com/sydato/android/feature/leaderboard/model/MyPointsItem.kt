/*
 * One points entry with its amount, text timestamp and description.
 */
package com.sydato.android.feature.leaderboard.model

data class MyPointsItem(
    var points: Int,
    var timeStamp: String,
    var description: String
)
