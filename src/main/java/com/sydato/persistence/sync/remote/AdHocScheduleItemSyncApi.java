/*
 * Retrofit 1 interface for ad hoc schedule items. SyncApiNodeBuilder finds getChanges and
 * putChanges by name and parameter type, so both must keep exactly a long and a List parameter.
 */
package com.sydato.persistence.sync.remote;

import com.sydato.persistence.AdHocScheduleItem;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The server's copy of the user's own schedule items (see SyncApiNodeBuilder for the method
 * contract).
 */
public interface AdHocScheduleItemSyncApi {
    @GET("/api/sync/ad-hoc-schedule-items/")
    SyncPage<AdHocScheduleItem> getChanges(@Query("since") long since);

    @POST("/api/sync/ad-hoc-schedule-items/")
    SyncPage<AdHocScheduleItem> putChanges(@Body List<AdHocScheduleItem> items);
}
