/*
 * Describes how one action scores: its type, points, enabled flag, frequency and, for forms, a
 * name map and id; only formName has an explicit JSON name, form_name.
 */
package com.sydato.android.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardAction(
        var rank: Int = -1,
        var actionType: LeaderboardActionType? = LeaderboardActionType.UNKNOWN,
        var points: Int = 0,
        var enabled: Boolean = true,
        var frequency: Int = 2,
        @SerializedName("form_name")
        var formName: Map<String, String>? = null,
        var formId: Int = 0
)
