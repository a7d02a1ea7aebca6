/*
 * Describes one way to earn leaderboard points, as deserialized by Gson.
 */
package com.sydato.android.rest.model.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardAction (
    var rank: Int = -1,
    var actionType: LeaderboardActionType? = LeaderboardActionType.UNKNOWN,
    var points: Int = 0,
    var enabled: Boolean = true,
    var frequency: Int = 2,
    @SerializedName("form_name")
    var formName: Map<String, String>? = null,
    var formId: Int = 0
)
