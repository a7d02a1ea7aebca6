/*
 * Gson shape of the leaderboard settings reply, where the actions arrive as a JSON object keyed by
 * string.
 */
package com.sydato.android.rest.model.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardSettingsResponse(
    @SerializedName("scoring_entity") val scoringEntity: Int,
    @SerializedName("actions") val actions: Map<String, LeaderboardAction>,
    @SerializedName("is_active") val isActive: Boolean
)
