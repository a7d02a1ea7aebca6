/*
 * Retrofit 1 interface whose methods return parsed bodies directly and block the calling thread,
 * so they must be called off the main thread.
 */
package com.sydato.android.network;

import com.sydato.android.app.activity.guide.details.session.EventLimitedSync;
import com.sydato.android.schedule.util.ScheduleConnectionsResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The older account endpoints of the app's server (blocking calls): a session's live capacity and
 * the user's connections attending a guide's sessions.
 */
public interface LegacyAccountApi {
    /**
     * The session id goes into the path as text; for instance, "42" gives /api/events/42/status/.
     */
    @GET("/api/events/{id}/status/")
    EventLimitedSync getEventStatus(@Path("id") String eventId);

    @GET("/api/guides/{guideId}/schedule-connections/")
    ScheduleConnectionsResponse getScheduleConnections(@Path("guideId") String guideId, @Query("session") String session);
}
