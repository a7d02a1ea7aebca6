/*
 * Two suspend endpoints for one leaderboard id. Each sends the session token in Authorization and
 * returns the parsed body directly, so a failed response throws instead of returning a value.
 */
package com.sydato.android.rest.api

import com.sydato.android.leaderboard.LeaderboardSettingsResponse
import com.sydato.android.leaderboard.LeaderboardTokenResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * The leaderboard service: a leaderboard's settings (how points are earned, whether earning is on)
 * and the signed-in user's custom token for the sign-in to the realtime database that holds the
 * ranking.
 */
interface LeaderboardApi {

    /** @param authToken the signed-in user's session token (BaseSessionState) */
    @GET("api/leaderboards/{id}/token/")
    suspend fun getToken(@Header("Authorization") authToken: String, @Path("id") leaderboardId: Long): LeaderboardTokenResponse

    /**
     * Settings are read the same way as the token, with the same header and id.
     */
    @GET("api/leaderboards/{id}/settings/")
    suspend fun getSettings(@Header("Authorization") authToken: String, @Path("id") leaderboardId: Long): LeaderboardSettingsResponse
}
