package com.sydato.android.leaderboard

import com.google.gson.annotations.SerializedName

// Data class for deserializing leaderboard settings
data class LeaderboardSettingsResponse(
    @SerializedName("scoring_entity") val scoringEntity: Int,
    @SerializedName("actions") val actions: Map<String, LeaderboardAction>,
    @SerializedName("is_active") val isActive: Boolean,
)
